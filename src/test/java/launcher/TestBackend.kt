package launcher

import androidx.test.core.app.ApplicationProvider
import app.di.DataModule
import app.model2.AuthMode
import app.model2.Coordinates
import app.model2.Environment
import com.quanotra.App
import java.net.URI
import kotlin.time.Duration.Companion.days
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Clock
import stubs.server.StandInServer

/**
 * The stand-in backend for one test class, on the port that the app's base-URL setting points at, and members
 * made through the app's own ChatRepository, as the sign-up screens make them.
 */
class TestBackend {
    private val lisbon = Coordinates(38.71, -9.14)

    private val log = mutableListOf<String>()
    val server: StandInServer = StandInServer(port = URI(Environment.DEFAULT.baseUrl).port, log = { synchronized(log) { log += it } }).start()

    fun stop() = server.stop()

    /** The one-time code the backend "mailed" to [email] last. */
    fun mailedCode(email: String) =
        synchronized(log) { Regex("one-time code for $email .*: (\\d{4})").findAll(log.joinToString("\n")).last().groupValues[1] }

    fun sdk() = appSdk()

    /**
     * Signs a member up and in on this device; with [surveyAnswer] the survey is done, with [membership] it is held,
     * and [inLisbon] gives the member a location there.
     */
    fun signUp(email: String, surveyAnswer: String? = null, membership: String? = null, inLisbon: Boolean = false, name: String = "Ann") = runBlocking {
        val sdk = sdk()
        val otpId = sdk.sendEmailOtp(email, AuthMode.Signup)
        sdk.signUp(otpId, mailedCode(email), name, lisbon.latitude.takeIf { inLisbon }, lisbon.longitude.takeIf { inLisbon }, null)
        if (surveyAnswer != null) sdk.saveSurvey(surveyAnswer, null, null)
        if (membership != null) {
            server.grantSubscriptionForTest(sdk.getCurrentUser().id, membership)
            sdk.refreshProfile()
        }
        sdk.getCurrentUser()
    }

    fun logout() = runBlocking { sdk().logout() }

    /** The signed-in member as the backend now has it. */
    fun signedInMemberOnServer() = runBlocking { sdk().run { refreshProfile(); getCurrentUser() } }

    /** The signed-in member publishes an event [name] in Lisbon, a week from now. */
    fun createEvent(name: String) = runBlocking {
        val start = Clock.System.now() + 7.days
        sdk().createEvent(name, start, null, "Hall", "Rua Augusta 1, Lisbon", lisbon, "A meetup", null, true, "Europe/Lisbon", null, null, null)
    }
}

/** Chat clients of other members than the device's, as their own phones would run them, on the one chat store. */
object ChatStoreService {
    private val clients = HashMap<String, io.getstream.chat.android.client.ChatClient>()

    /** A client connected as member [id] named [name]. */
    fun client(id: String, name: String = "") = synchronized(clients) {
        clients.getOrPut(id) {
            io.getstream.chat.android.client.ChatClient().apply {
                connectUser(io.getstream.chat.android.models.User(id = id, name = name), io.getstream.chat.android.client.ChatClient.devToken(id)).execute()
            }
        }
    }

    /** Member [userId] writes [text] in channel [cid]. */
    fun sendMessage(cid: String, userId: String, text: String) {
        val (type, id) = cid.split(':', limit = 2)
        client(userId).sendMessage(type, id, io.getstream.chat.android.models.Message(text = text)).execute()
    }
}

/** Signs the member [email] in on this device again, as the log-in screens do. */
fun TestBackend.logIn(email: String) = runBlocking {
    val sdk = sdk()
    sdk.verifyOtp(sdk.sendEmailOtp(email, AuthMode.Login), mailedCode(email))
    sdk.getCurrentUser()
}

/** The signed-in member asks member [userId] to connect, with [message]. */
fun TestBackend.connect(userId: String, message: String) = runBlocking { sdk().createConversation(userId, message) }

// Group chats (GroupChatTest): logging in as another member, group chats.

/** The running app's own repository (its component's singleton), whose changes the app sees at once. */
private fun runningAppSdk(): app.repository.ChatRepository {
    val component = ApplicationProvider.getApplicationContext<App>().generatedComponent()
    return component.javaClass.declaredFields.asSequence().filter { it.type == dagger.internal.Provider::class.java }
        .map { field -> field.isAccessible = true; (field.get(component) as dagger.internal.Provider<*>).get() }
        .filterIsInstance<app.repository.ChatRepository>().first()
}

/** Logs the running app's member out and [email] in, as its log-in screens would. */
fun TestBackend.logInAs(email: String) = runBlocking {
    val sdk = runningAppSdk()
    sdk.logout()
    sdk.verifyOtp(sdk.sendEmailOtp(email, AuthMode.Login), mailedCode(email))
}

/** The member signed in on this device makes the private group chat [name] with [memberIds]. */
fun TestBackend.groupChat(name: String, memberIds: List<String>) = runBlocking { sdk().createGroupChat(name, memberIds, null, false) }

/** The app's repository on this device (a new instance over the app's database and settings). */
private fun appSdk() = ApplicationProvider.getApplicationContext<App>().let { app ->
    DataModule.provideSdk(DataModule.provideDatabaseDriverFactory(app), DataModule.provideEnvironment())
}

/** The signed-in member pays [sats] with [message] to a lightning address or invoice. */
fun zap(to: String, sats: Long, message: String) = runBlocking { appSdk().payInvoice(to, sats, null, message, false) }

/** A lightning invoice for [sats] to the signed-in member. */
fun invoice(sats: Long) = runBlocking { appSdk().generateInvoice(sats).bolt11 }

/** How many of the signed-in member's transactions are unread (the Wallet tab's dot shows while any is), as the backend has it. */
fun unreadTransactions() = runBlocking {
    val wallet = appSdk().walletController
    wallet.e().start()
    wallet.e().items.first { it.monthlyTransactions.isNotEmpty() }
    wallet.walletCount().first()
}
