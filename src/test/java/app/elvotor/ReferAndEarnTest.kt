/*
 * Opens Refer & Earn from Settings for a new member and checks the referral link and zero counts.
 * Copy Link must put that link on the system clipboard and show it, and Share Link must hand the
 * same text to a started activity. Go to Wallet must land on the wallet.
 */
package app.elvotor

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.quanotra.App
import launcher.OnTestBackend
import launcher.TestBackend
import launcher.launch
import launcher.runApp
import launcher.shownTexts
import launcher.tap
import launcher.tapAvatar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Refer & Earn, opened from Settings. */
@RunWith(RobolectricTestRunner::class)
class ReferAndEarnTest : OnTestBackend() {
    @Test
    fun theReferralLinkIsCopiedAndSharedAndGoToWalletOpensTheWallet() {
        backend.signUp("refer@mail.test", surveyAnswer = "A friend", membership = "monthly")
        val screen = launch()
        runApp(3, screen)
        tapAvatar(screen)
        runApp(2, screen)
        tap(screen, "Refer & Earn")
        runApp(2, screen)
        val shown = shownTexts(screen)
        // The link is the backend's base URL followed by "/r/ann"; a member who has referred
        // nobody shows 0 for both counts.
        assertTrue(shown.toString(), shown.containsAll(listOf("${backend.server.baseUrl}/r/ann", "0 people referred", "0 pending referrals")))
        tap(screen, "Copy Link")
        runApp(1, screen)
        val app = ApplicationProvider.getApplicationContext<App>()
        // The copied text is read back from the clipboard's first item and is then expected on
        // screen beside "Copied!".
        val link = (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text.toString()
        assertTrue(shownTexts(screen).containsAll(listOf("Copied!", link)))
        tap(screen, "Share Link")
        runApp(1, screen)
        val shared = shadowOf(app).nextStartedActivity
        // Share starts a chooser, so the shared text sits in the Intent carried under
        // EXTRA_INTENT, not in the started Intent itself.
        assertEquals(link, shared.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))
        tap(screen, "Go to Wallet")
        runApp(2, screen)
        shownTexts(screen).let { assertTrue(it.toString(), it.containsAll(listOf("1,000 SATS", "Transactions"))) }
    }
}
