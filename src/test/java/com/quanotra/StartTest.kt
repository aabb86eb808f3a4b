package com.quanotra

import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.di.DataModule
import app.model2.AuthMode
import app.model2.Environment
import java.net.URI
import kotlinx.coroutines.runBlocking
import launcher.runApp
import launcher.shownTexts
import org.junit.AfterClass
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.server.StandInServer

/** The start: App and MainActivity as the host starts them, against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    companion object {
        private val log = mutableListOf<String>()
        private lateinit var server: StandInServer

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            // Where the app's base-URL setting points (the stand-in's port unless quanotra.baseUrl says otherwise).
            server = StandInServer(port = URI(Environment.DEFAULT.baseUrl).port, log = { synchronized(log) { log += it } }).start()
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() = server.stop()
    }

    private fun launch(): View = Robolectric.buildActivity(MainActivity::class.java).setup().get().window.decorView

    @Test
    fun aFreshInstallShowsTheSplashAndThenTheWelcomeScreen() {
        val screen = launch()
        runApp(1)
        assertFalse(shownTexts(screen).contains("Sign up"))
        runApp(7)
        shownTexts(screen).let { assertTrue(it.toString(), it.containsAll(listOf("Sign up", "Log in"))) }
    }

    /** Signs a member up through the app's own ChatRepository, as the sign-up screens do. */
    private fun signUp(email: String, surveyAnswer: String? = null, membership: String? = null) {
        val app = ApplicationProvider.getApplicationContext<App>()
        val sdk = DataModule.provideSdk(DataModule.provideDatabaseDriverFactory(app), DataModule.provideEnvironment())
        runBlocking {
            val otpId = sdk.sendEmailOtp(email, AuthMode.Signup)
            val code = synchronized(log) { Regex("one-time code for $email .*: (\\d{4})").find(log.last())!!.groupValues[1] }
            sdk.signUp(otpId, code, "Ann", null, null, null)
            if (surveyAnswer != null) sdk.saveSurvey(surveyAnswer, null, null)
            if (membership != null) {
                server.grantSubscriptionForTest(sdk.getCurrentUser().id, membership)
                sdk.refreshProfile()
            }
        }
    }

    @Test
    fun aSignedInMemberWithoutTheSurveyIsSentToTheSurvey() {
        signUp("ann@mail.test")
        val screen = launch()
        runApp(2)
        val shown = shownTexts(screen)
        assertTrue(shown.toString(), shown.contains("Congratulations!"))
        assertFalse(shown.contains("Sign up"))
    }

    @Test
    fun aMemberWithTheSurveyDoneButNoMembershipIsHeldAtThePaywall() {
        signUp("bo@mail.test", surveyAnswer = "A friend")
        val screen = launch()
        runApp(2)
        val shown = shownTexts(screen)
        assertTrue(shown.toString(), shown.contains("Membership required to access the app"))
        assertFalse(shown.contains("Congratulations!"))
    }

    @Test
    fun aMemberWithAMembershipGetsTheMainScreen() {
        signUp("cy@mail.test", surveyAnswer = "A friend", membership = "monthly")
        val screen = launch()
        runApp(3, screen)
        val shown = shownTexts(screen)
        assertTrue(shown.toString(), shown.containsAll(listOf("Near You", "New Members")))
    }
}
