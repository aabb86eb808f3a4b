/*
 * Checks, under Robolectric, that each information row in Settings loads its web page and that
 * back returns to Settings. The test signs a member up on the test backend so the app starts
 * signed in, then opens Settings from the avatar. Each row is then tapped in turn. The loaded
 * address is read from the shadow of the first WebView found in the view tree, and then back is
 * pressed. A runApp pass follows each action so the screen settles before the next check.
 */
package app.settings

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import launcher.OnTestBackend
import launcher.TestBackend
import launcher.launch
import launcher.back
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

/** The info pages that Settings opens in the app's web view. */
@RunWith(RobolectricTestRunner::class)
class InfoPagesTest : OnTestBackend() {
    /**
     * Depth-first search in child order: returns the first WebView under view, or null when there
     * is none, so a screen without a web view makes the assertion's !! fail.
     */
    private fun webViewUnder(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { webViewUnder(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun eachInfoRowOpensItsPageInTheWebViewAndBackReturnsToSettings() {
        backend.signUp("pages@mail.test", surveyAnswer = "A friend", membership = "monthly")
        val screen = launch()
        runApp(3, screen)
        tapAvatar(screen)
        runApp(2, screen)
        val pages = mapOf(
            "About Us" to "https://company.example/about-us",
            "Privacy policy" to "https://company.example/privacy-policy",
            "Terms and conditions" to "https://company.example/terms-of-use",
            "Contact Us" to "https://company.example/contact-us",
            "FAQs" to "https://company.example/faqs",
        )
        for ((row, url) in pages) {
            tap(screen, row)
            runApp(1, screen)
            // The row name is the assertion message, so a failure names the row whose page was
            // wrong. lastLoadedUrl keeps only the latest load, so each row is checked right after
            // its tap.
            assertEquals(row, url, shadowOf(webViewUnder(screen)!!).lastLoadedUrl)
            back(screen)
            runApp(1, screen)
            // Both texts must show again after back, so the next row is tapped from Settings and
            // not from the web page.
            shownTexts(screen).let { assertTrue(it.toString(), it.containsAll(listOf("Settings & Privacy", "Edit Profile"))) }
        }
    }
}
