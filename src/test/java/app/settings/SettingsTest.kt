/*
 * Drives Settings through the whole app for a member signed up with a monthly membership.
 * settings() launches the app, opens Settings from the avatar and returns the root view, so each
 * call is a fresh start. The first test flips Show My Distance and reads it back after a restart.
 * It then reads the started intents for the notification switch and Upgrade in the order they were
 * started, and logs out through the confirm dialog. The second test deletes the account the same
 * way. Both end on the welcome screen, and backend.knows tells the two outcomes apart.
 */
package app.settings

import android.provider.Settings
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.quanotra.App
import launcher.OnTestBackend
import launcher.TestBackend
import launcher.dialogWindow
import launcher.flip
import launcher.knows
import launcher.launch
import launcher.runApp
import launcher.shownTexts
import launcher.switches
import launcher.tap
import launcher.tapAvatar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Settings, opened from the avatar at the top of Near You, for a member with a membership. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest : OnTestBackend() {
    /** Starts the app and opens Settings from the avatar. */
    private fun settings(): View {
        val screen = launch()
        runApp(3, screen)
        tapAvatar(screen)
        runApp(2, screen)
        return screen
    }

    @Test
    fun showMyDistanceIsKeptOnTheServerTheRowsOpenTheirPagesAndLogOutLeadsToTheWelcomeScreen() {
        backend.signUp("distance@mail.test", surveyAnswer = "A friend", membership = "monthly")
        var screen = settings()
        assertTrue(shownTexts(screen).toString(), shownTexts(screen).containsAll(listOf("Show My Distance", "distance@mail.test", "Monthly")))
        // switches lists the switch states in screen order; the last one is Show My Distance, and
        // it starts on.
        assertEquals(true, switches(screen).last())
        flip(screen, switches(screen).lastIndex)
        runApp(2, screen)
        // Off at once on this screen; the second settings() below starts the app again, so a false
        // there shows the value was kept past this screen.
        assertEquals(false, switches(screen).last())
        // A restart reads the setting back.
        screen = settings()
        assertEquals(false, switches(screen).last())
        // One application shadow serves both reads below. Each nextStartedActivity call takes the
        // next started intent in order, so the system-settings intent must be read before the
        // Upgrade one.
        val started = shadowOf(ApplicationProvider.getApplicationContext<App>())
        flip(screen, 0)
        runApp(1, screen)
        // Without the notification permission granted, the switch opens the app's system settings.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started.nextStartedActivity.action)
        tap(screen, "Upgrade")
        runApp(1, screen)
        // Upgrade hands the sign-up web address to another activity rather than opening an in-app
        // screen.
        assertEquals("https://www.app.example/signup", started.nextStartedActivity.dataString)
        tap(screen, "Log out")
        runApp(1, screen)
        assertTrue(shownTexts(dialogWindow()).contains("Do you want to log out?"))
        // The confirm button carries the same label as the row, so it is tapped inside the dialog
        // window and not on screen.
        tap(dialogWindow(), "Log out")
        runApp(8, screen)
        val shown = shownTexts(screen)
        assertTrue(shown.toString(), shown.containsAll(listOf("Sign up", "Log in")))
        // Logging out leaves the account on the backend; the deletion test below expects the
        // opposite.
        assertTrue(backend.knows("distance@mail.test"))
    }

    @Test
    fun deletingTheAccountRemovesItOnTheServerAndLeadsToTheWelcomeScreen() {
        backend.signUp("delete@mail.test", surveyAnswer = "A friend", membership = "monthly")
        val screen = settings()
        tap(screen, "Delete Account")
        runApp(1, screen)
        assertTrue(shownTexts(dialogWindow()).contains("Do you want to delete your account?"))
        tap(dialogWindow(), "Delete Account")
        runApp(8, screen)
        val shown = shownTexts(screen)
        assertTrue(shown.toString(), shown.containsAll(listOf("Sign up", "Log in")))
        // The same welcome screen as after logging out, but here the backend no longer knows the
        // address.
        assertFalse(backend.knows("delete@mail.test"))
    }
}
