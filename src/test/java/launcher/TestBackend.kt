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

    private fun sdk() = ApplicationProvider.getApplicationContext<App>().let { app ->
        DataModule.provideSdk(DataModule.provideDatabaseDriverFactory(app), DataModule.provideEnvironment())
    }

    /**
     * Signs a member up and in on this device; with [surveyAnswer] the survey is done, with [membership] it is held,
     * and [inLisbon] gives the member a location there.
     */
    fun signUp(email: String, surveyAnswer: String? = null, membership: String? = null, inLisbon: Boolean = false) = runBlocking {
        val sdk = sdk()
        val otpId = sdk.sendEmailOtp(email, AuthMode.Signup)
        sdk.signUp(otpId, mailedCode(email), "Ann", lisbon.latitude.takeIf { inLisbon }, lisbon.longitude.takeIf { inLisbon }, null)
        if (surveyAnswer != null) sdk.saveSurvey(surveyAnswer, null, null)
        if (membership != null) {
            server.grantSubscriptionForTest(sdk.getCurrentUser().id, membership)
            sdk.refreshProfile()
        }
        sdk.getCurrentUser()
    }

    fun logout() = runBlocking { sdk().logout() }

    /** The signed-in member publishes an event [name] in Lisbon, a week from now. */
    fun createEvent(name: String) = runBlocking {
        val start = Clock.System.now() + 7.days
        sdk().createEvent(name, start, null, "Hall", "Rua Augusta 1, Lisbon", lisbon, "A meetup", null, true, "Europe/Lisbon", null, null, null)
    }
}

private fun appSdk() = ApplicationProvider.getApplicationContext<App>().let { app ->
    DataModule.provideSdk(DataModule.provideDatabaseDriverFactory(app), DataModule.provideEnvironment())
}

/** Logs the member with [email] in on this device, by the one-time code the backend mailed. */
fun TestBackend.logIn(email: String) = runBlocking {
    val sdk = appSdk()
    sdk.verifyOtp(sdk.sendEmailOtp(email, AuthMode.Login), mailedCode(email))
}

/** Signs [name] up and in on this device, with the survey done (it earns 1,000 sats) and a membership. */
fun TestBackend.member(email: String, name: String) = runBlocking {
    val sdk = appSdk()
    sdk.signUp(sdk.sendEmailOtp(email, AuthMode.Signup), mailedCode(email), name, null, null, null)
    sdk.saveSurvey("A friend", null, null)
    server.grantSubscriptionForTest(sdk.getCurrentUser().id, "monthly")
    sdk.refreshProfile()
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
