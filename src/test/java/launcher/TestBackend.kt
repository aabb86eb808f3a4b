package launcher

import androidx.test.core.app.ApplicationProvider
import app.di.DataModule
import app.model2.AuthMode
import app.model2.Coordinates
import app.model2.Environment
import com.quanotra.App
import io.branch.referral.Branch
import java.net.URI
import javax.net.ssl.HttpsURLConnection
import kotlin.time.Duration.Companion.days
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Clock
import stubs.server.BranchStandIn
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
