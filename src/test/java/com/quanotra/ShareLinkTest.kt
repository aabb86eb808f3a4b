package com.quanotra

import android.Manifest
import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import launcher.TestBackend
import launcher.TestBranch
import launcher.runApp
import launcher.shownTexts
import launcher.tap
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode

/** Share links made by Branch (here its stand-in), which open what was shared again through MainActivity's links. */
@RunWith(RobolectricTestRunner::class)
// The host's Conscrypt, put first among the security providers, fails on the JDK's TLS curves (binary fields).
@ConscryptMode(ConscryptMode.Mode.OFF)
class ShareLinkTest {
    companion object {
        private lateinit var backend: TestBackend
        private lateinit var branch: TestBranch

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            backend = TestBackend()
            branch = TestBranch()
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() {
            branch.stop()
            backend.stop()
        }
    }

    private fun view(link: String) = Intent(Intent.ACTION_VIEW, Uri.parse(link))

    @Test
    fun anEventsShareLinkOpensTheEventAgain() {
        backend.signUp("sharer@mail.test", surveyAnswer = "A friend", membership = "monthly", inLisbon = true)
        // Android grants INTERNET at install; Branch makes no link without it.
        shadowOf(ApplicationProvider.getApplicationContext<App>()).grantPermissions(Manifest.permission.INTERNET)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup()
        val screen = activity.get().window.decorView
        runApp(3, screen)
        val event = backend.createEvent("Braga Sats Dinner")
        activity.newIntent(view("https://links.example/event/${event.id}"))
        runApp(3, screen)
        tap(screen, "Share button")
        runApp(3, screen)
        val chooser = shadowOf(activity.get()).nextStartedActivity
        val link = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(link, Regex("https://links\\.example/\\w+").matches(link))

        activity.newIntent(view("https://links.example/wallet-tab"))
        runApp(3, screen)
        shownTexts(screen).let { assertTrue(it.toString(), it.contains("Transactions") && !it.contains("Braga Sats Dinner")) }
        activity.newIntent(view(link))
        runApp(4, screen)
        shownTexts(screen).let { assertTrue(it.toString(), it.containsAll(listOf("Braga Sats Dinner", "About this event"))) }
    }
}
