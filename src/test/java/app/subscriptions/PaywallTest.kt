/*
 * Checks the paywall that holds a member signed up without a membership. Connect and Got it lead
 * from the info to the choice of memberships. The 200k tier sends an ACTION_VIEW intent with the
 * sign-up address. After further runApp passes, the app still shows the choice and the paywall
 * text. A second member with a membership is signed up first, also in Lisbon.
 */
package app.subscriptions

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.quanotra.App
import launcher.OnTestBackend
import launcher.TestBackend
import launcher.launch
import launcher.runApp
import launcher.shownTexts
import launcher.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The paywall that holds a member without a membership: its info pages and the choice of memberships. */
@RunWith(RobolectricTestRunner::class)
class PaywallTest : OnTestBackend() {
    @Test
    fun theInfoLeadsToTheChoiceWhoseSatsTiersOpenTheSignUpPageAndTheMemberStaysAtThePaywall() {
        backend.signUp("other@mail.test", surveyAnswer = "A friend", membership = "monthly", inLisbon = true)
        // Signed up last, so launch() starts the app as this member, who has no membership.
        backend.signUp("paywall@mail.test", surveyAnswer = "A friend", inLisbon = true)
        val screen = launch()
        runApp(3, screen)
        shownTexts(screen).let { assertTrue(it.toString(), it.containsAll(listOf("Membership required to access the app", "Join 1 Bitcoiners"))) }
        tap(screen, "Connect")
        runApp(1, screen)
        tap(screen, "Got it")
        runApp(3, screen)
        // Both tier names and both amounts must show together on the choice screen.
        shownTexts(screen).let { assertTrue(it.toString(), it.containsAll(listOf("Choose your membership", "Sats", "Gigachad", "200k", "100k"))) }
        tap(screen, "200k")
        runApp(1, screen)
        val opened = shadowOf(ApplicationProvider.getApplicationContext<App>()).nextStartedActivity
        // ACTION_VIEW with the sign-up address means the tier is bought outside the app, in
        // whatever handles the link.
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://www.app.example/signup", opened.dataString)
        // Extra passes after the intent show the member is not let past the paywall without a
        // membership.
        runApp(2, screen)
        shownTexts(screen).let { assertTrue(it.toString(), it.containsAll(listOf("Choose your membership", "Membership required to access the app"))) }
    }
}
