package launcher

import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import app.di.DataModule
import app.forms.OtpForm
import app.model2.AuthMode
import app.model2.Coordinates
import app.model2.Environment
import app.network.endpoints.ApiClient
import app.repository.ChatRepository
import com.quanotra.App
import io.branch.referral.Branch
import java.net.URI
import javax.net.ssl.HttpsURLConnection

import java.time.Duration
import kotlin.time.Duration.Companion.days
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Clock
import stubs.server.BranchStandIn

import org.junit.After
import org.junit.AfterClass
import org.junit.BeforeClass
import org.robolectric.Shadows.shadowOf
import stubs.server.StandInServer

/** A test class on its own stand-in backend, started before its first test and stopped after its last. */
abstract class OnTestBackend {
    companion object {
        lateinit var backend: TestBackend

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            backend = TestBackend()
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() = backend.stop()
    }

    /**
     * Lets the main thread run what the test left posted to it: the host drops the main looper's messages
     * between tests, and Compose's main-thread dispatcher, one for the whole process, would then wait for
     * its dropped message forever (every later screen would stay on its first frame).
     */
    @After
    fun settleMainThread() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
}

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

    /** [name] signs up in Lisbon on her own phone, through the backend's sign-up calls: the member on this device stays signed in. */
    fun signUpElsewhere(email: String, name: String) = runBlocking {
        val sdk = sdk()
        val api = ChatRepository::class.java.getDeclaredField("api").apply { isAccessible = true }.get(sdk) as ApiClient
        api.verifyOtp(OtpForm.createSignUp(sdk.sendEmailOtp(email, AuthMode.Signup), mailedCode(email), name, lisbon.latitude, lisbon.longitude, null))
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

/** What the running app holds as new near its member: the Events tab and New Members show a dot while it holds any. */
fun newNearby() = runningAppSdk().badgeTracker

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

private typealias Node = androidx.compose.ui.semantics.SemanticsNode
private typealias Actions = androidx.compose.ui.semantics.SemanticsActions
private typealias Properties = androidx.compose.ui.semantics.SemanticsProperties

private fun Node.showsText(): Boolean =
    Properties.Text in config || Properties.ContentDescription in config || children.any { it.showsText() }

/** Taps the avatar at the top of Near You and Search, which shows no text: the clickable highest up, then furthest right, that shows none. */
fun tapAvatar(view: android.view.View) {
    val avatar = semanticNodes(view).filter { Actions.OnClick in it.config && !it.showsText() }
        .minWith(compareBy({ it.boundsInWindow.top }, { -it.boundsInWindow.right }))
    avatar.config[Actions.OnClick].action!!.invoke()
}

/** The switches on the screen, top to bottom: whether each is on. */
fun switches(view: android.view.View): List<Boolean> =
    semanticNodes(view).filter { Properties.ToggleableState in it.config }.sortedBy { it.boundsInWindow.top }
        .map { it.config[Properties.ToggleableState] == androidx.compose.ui.state.ToggleableState.On }

/** Flips the switch at [index] on the screen, top to bottom. */
fun flip(view: android.view.View, index: Int) =
    semanticNodes(view).filter { Properties.ToggleableState in it.config }.sortedBy { it.boundsInWindow.top }[index]
        .config[Actions.OnClick].action!!.invoke()

/** The root view of the window opened last (an alert or a bottom sheet is a window of its own, above the activity's). */
fun dialogWindow(): View = windows().last()

/** Whether the backend still knows a member by [email]: it sends a log-in code only to one it knows. */
fun TestBackend.knows(email: String) = runBlocking { runCatching { appSdk().sendEmailOtp(email, AuthMode.Login) }.isSuccess }


/**
 * Branch's stand-in (stubs/server BranchStandIn) for the test class that starts it: the app's Branch settings name
 * it and its key, the app's HTTPS client trusts its certificate, and the Branch singleton is made anew with them
 * when the app next starts; stop() undoes all three.
 */
class TestBranch(linkDomain: String = "links.example") {
    private val key = "key_live_stand_in"
    val server: BranchStandIn = BranchStandIn(key, linkDomain).start()
    private val tls = HttpsURLConnection.getDefaultSSLSocketFactory()

    init {
        System.setProperty("quanotra.branchKey", key)
        System.setProperty("quanotra.branchApiUrl", server.apiUrl)
        HttpsURLConnection.setDefaultSSLSocketFactory(server.tls.socketFactory)
        forgetBranch()
        // The host has no store to ask for an install referrer (and Branch's Huawei referrer needs classes left out).
        Branch.setPlayStoreReferrerCheckTimeout(0)
    }

    fun stop() {
        System.clearProperty("quanotra.branchKey")
        System.clearProperty("quanotra.branchApiUrl")
        HttpsURLConnection.setDefaultSSLSocketFactory(tls)
        forgetBranch()
        server.stop()
    }

    /** Branch keeps one instance a process, bound to the first app and key; the host makes a new app for each test. */
    private fun forgetBranch() = Branch::class.java.getDeclaredMethod("shutDown").apply { isAccessible = true }.invoke(null)
}

/** The semantics node that shows [text]. */
/** The first node on the screen that shows [text], or null. */
internal fun nodeShowing(view: View, text: String) =
    semanticNodes(view).firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }

/** A finger down and up on what shows [text], for what reads presses from the pointer alone (a read-only field). */
fun press(view: View, text: String) = touch(view, nodeShowing(view, text)!!)

/** Taps the [index]th button on the screen that shows neither text nor a description (an icon button), in the screen's order. */
fun tapIcon(view: View, index: Int) {
    val icons = semanticNodes(view).filter { n ->
        n.config.getOrNull(SemanticsActions.OnClick) != null && n.children.isEmpty() &&
            n.config.getOrNull(SemanticsProperties.Text) == null && n.config.getOrNull(SemanticsProperties.ContentDescription) == null
    }
    icons[index].config[SemanticsActions.OnClick].action!!.invoke()
}

/** The intent the app started last (the calendar, a map, the share sheet), or null. */
fun startedIntent(): Intent? = shadowOf(ApplicationProvider.getApplicationContext<App>()).nextStartedActivity

/** The root views of the app's windows, oldest first: the activity's, then those of dialogs and sheets over it. */
fun windows(): List<View> {
    val global = Class.forName("android.view.WindowManagerGlobal")
    val views = global.getDeclaredField("mViews").apply { isAccessible = true }
    return (views.get(global.getMethod("getInstance").invoke(null)) as List<*>).filterIsInstance<View>()
}

/** The texts shown in every window of the app. */
fun shownEverywhere(): List<String> = windows().flatMap { shownTexts(it) }

/** Taps [text] in the topmost window that shows it (a dialog or sheet before the screen under it). */
fun tapTop(text: String) = tap(windows().last { text in shownTexts(it) }, text)

/** The back key, as the activity of [screen] gets it. */
fun back(screen: View) =
    (screen.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0).context as ComponentActivity).onBackPressedDispatcher.onBackPressed()

/** A finger held on what shows [text] until it counts as a long press, then lifted. */
fun longPress(view: View, text: String) {
    val at = nodeShowing(view, text)!!.boundsInWindow.center
    val start = SystemClock.uptimeMillis()
    for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
        val event = MotionEvent.obtain(start, SystemClock.uptimeMillis(), action, at.x, at.y, 0)
        view.rootView.dispatchTouchEvent(event)
        event.recycle()
        // The gesture times the press in real time, in steps that each go through the main thread.
        repeat(10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(100)
        }
    }
}

/** Scrolls the last list on the screen down by [pixels], then lets the app run a second. */
fun scrollDown(view: View, pixels: Float = 300f) {
    semanticNodes(view).last { it.config.getOrNull(SemanticsProperties.VerticalScrollAxisRange) != null }
        .config[SemanticsActions.ScrollBy].action!!.invoke(0f, pixels)
    runApp(1, view)
}

/** A finger pulls the first list on the screen down from its top, as to refresh it. */
fun pullDown(view: View) {
    val list = semanticNodes(view).first { it.config.getOrNull(SemanticsProperties.VerticalScrollAxisRange) != null }.boundsInWindow
    val start = SystemClock.uptimeMillis()
    val moves = (0..12).map { MotionEvent.ACTION_MOVE to list.top + 10 + it * 50f }
    for ((action, y) in listOf(MotionEvent.ACTION_DOWN to list.top + 10) + moves + (MotionEvent.ACTION_UP to moves.last().second)) {
        val event = MotionEvent.obtain(start, SystemClock.uptimeMillis(), action, list.center.x, y, 0)
        view.rootView.dispatchTouchEvent(event)
        event.recycle()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
    }
}
