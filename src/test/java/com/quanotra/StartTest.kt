/*
 * Drives the app from a cold start through its first screens for members in each signed-in state.
 * Each test prepares the backend, calls launch() to create MainActivity, and lets it run with
 * runApp for a set number of seconds. It then reads the shown texts, or taps and types, through
 * the Compose semantics tree. The backend is shared by the whole class through OnTestBackend, so
 * each test signs up under its own e-mail address.
 */
package com.quanotra

import android.view.View
import launcher.OnTestBackend
import launcher.TestBackend
import launcher.launch
import launcher.runApp
import launcher.shownTexts
import launcher.tap
import launcher.type
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The start: App and MainActivity as the host starts them, against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class StartTest : OnTestBackend() {
    @Test
    fun aFreshInstallShowsTheSplashAndThenTheWelcomeScreen() {
        val screen = launch()
        // One second in, the welcome screen's buttons are not shown yet; runApp(7) brings the
        // total to eight seconds, by which time they are.
        runApp(1)
        assertFalse(shownTexts(screen).contains("Sign up"))
        runApp(7)
        shownTexts(screen).let { assertTrue(it.toString(), it.containsAll(listOf("Sign up", "Log in"))) }
    }

    @Test
    fun aSignedInMemberWithoutTheSurveyIsSentToTheSurvey() {
        // Signs up and in through the app's repository before launch, with neither a survey answer
        // nor a membership, so the app starts with a session.
        backend.signUp("ann@mail.test")
        val screen = launch()
        runApp(2)
        val shown = shownTexts(screen)
        assertTrue(shown.toString(), shown.contains("Congratulations!"))
        assertFalse(shown.contains("Sign up"))
        // Continue marks the step done; without a membership the paywall comes next.
        tap(screen, "Continue")
        // Passing the screen makes every step of runApp measure its compose views, so content that
        // is composed lazily shows up.
        runApp(3, screen)
        shownTexts(screen).let { assertTrue(it.toString(), it.contains("Membership required to access the app")) }
    }

    @Test
    fun aMemberWithTheSurveyDoneButNoMembershipIsHeldAtThePaywall() {
        backend.signUp("bo@mail.test", surveyAnswer = "A friend")
        val screen = launch()
        runApp(2)
        val shown = shownTexts(screen)
        assertTrue(shown.toString(), shown.contains("Membership required to access the app"))
        assertFalse(shown.contains("Congratulations!"))
    }

    @Test
    fun aMemberWithAMembershipGetsTheMainScreen() {
        backend.signUp("cy@mail.test", surveyAnswer = "A friend", membership = "monthly")
        val screen = launch()
        runApp(3, screen)
        val shown = shownTexts(screen)
        assertTrue(shown.toString(), shown.containsAll(listOf("Near You", "New Members")))
    }

    /** Asks for a code on the e-mail screen, waits for the app to move on to the code screen, and types the code. */
    private fun verifyByEmail(screen: View, email: String) {
        type(screen, email)
        runApp(1, screen)
        tap(screen, "Send verification code")
        runApp(11, screen)
        // The code screen has one field per digit: a mailed code 4821 puts 4 in field 0, 8 in
        // field 1, and so on, and the app runs a step after each digit.
        backend.mailedCode(email).forEachIndexed { index, digit -> type(screen, digit.toString(), index); runApp(1, screen) }
        runApp(2, screen)
    }

    @Test
    fun signingUpByEmailThroughTheScreensCreatesTheAccountAndLeadsToTheSurvey() {
        val screen = launch()
        runApp(7, screen)
        tap(screen, "Sign up")
        runApp(1, screen)
        type(screen, "Eve")
        runApp(1, screen)
        tap(screen, "Next")
        runApp(1, screen)
        tap(screen, "Skip for now")
        runApp(1, screen)
        assertTrue(shownTexts(screen).contains("We need to verify you\u2019re a real person"))
        tap(screen, "Signup with Email")
        runApp(1, screen)
        verifyByEmail(screen, "eve@mail.test")
        shownTexts(screen).let { assertTrue(it.toString(), it.contains("Congratulations!")) }
    }

    @Test
    fun loggingInByEmailThroughTheScreensSignsTheMemberIn() {
        backend.signUp("fay@mail.test", surveyAnswer = "A friend", membership = "yearly")
        // The account stays on the server but the device starts signed out, so the log-in screens
        // must find it by e-mail.
        backend.logout()
        val screen = launch()
        runApp(7, screen)
        tap(screen, "Log in")
        runApp(1, screen)
        tap(screen, "Login with Email")
        runApp(1, screen)
        verifyByEmail(screen, "fay@mail.test")
        shownTexts(screen).let { assertTrue(it.toString(), it.containsAll(listOf("Near You", "New Members"))) }
    }
}
