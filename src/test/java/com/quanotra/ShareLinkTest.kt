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
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.GraphicsMode

/** Share links made by Branch (here its stand-in), which open what was shared again through MainActivity's links. */
@RunWith(RobolectricTestRunner::class)
// The host's Conscrypt, put first among the security providers, fails on the JDK's TLS curves (binary fields).
@ConscryptMode(ConscryptMode.Mode.OFF)
// The QR code is read from the screen as drawn.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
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

    /** Branch binds itself to the first app it meets, and each test has an app of its own. */
    @Before
    fun newBranch() {
        branch.stop()
        branch = TestBranch()
    }

    private fun view(link: String) = Intent(Intent.ACTION_VIEW, Uri.parse(link))

    @Test
    fun anEventsShareLinkOpensTheEventAgain() {
        val activity = started("sharer@mail.test")
        val screen = activity.get().window.decorView
        val event = backend.createEvent("Braga Sats Dinner")
        activity.newIntent(view("https://links.example/event/${event.id}"))
        runApp(3, screen)
        tap(screen, "Share button")
        runApp(3, screen)
        val link = sharedLink()
        // Shared again, the link made the first time.
        tap(screen, "Share button")
        runApp(3, screen)
        assertEquals(link, sharedLink())
        openAgain(activity, link, leaving = "Braga Sats Dinner")
        shownTexts(screen).let { assertTrue(it.toString(), it.containsAll(listOf("Braga Sats Dinner", "About this event"))) }
    }

    /** The member [email] (in Lisbon, with a membership) on the app as it starts, with the permissions Android grants at install. */
    private fun started(email: String, name: String = "Ann"): org.robolectric.android.controller.ActivityController<MainActivity> {
        backend.signUp(email, surveyAnswer = "A friend", membership = "monthly", inLisbon = true, name = name)
        shadowOf(ApplicationProvider.getApplicationContext<App>()).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_COARSE_LOCATION)
        return Robolectric.buildActivity(MainActivity::class.java).setup().also { runApp(3, it.get().window.decorView) }
    }

    /** Opens [link] again from the Wallet tab, which shows first, without [leaving]. */
    private fun openAgain(activity: org.robolectric.android.controller.ActivityController<MainActivity>, link: String, leaving: String) {
        val screen = activity.get().window.decorView
        activity.newIntent(view("https://links.example/wallet-tab"))
        runApp(3, screen)
        shownTexts(screen).let { assertTrue(it.toString(), it.contains("Transactions") && !it.contains(leaving)) }
        activity.newIntent(view(link))
        runApp(4, screen)
    }

    /** The link in the share sheet the app opened last. */
    private fun sharedLink(): String {
        val chooser = shadowOf(ApplicationProvider.getApplicationContext<App>()).nextStartedActivity
        return chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
            .also { assertTrue(it, Regex("https://links\\.example/\\w+").matches(it)) }
    }

    @Test
    fun anEventsCardOnTheEventsTabSharesTheEventsLink() {
        val activity = started("carder@mail.test")
        val screen = activity.get().window.decorView
        backend.createEvent("Porto Sats Walk")
        tap(screen, "Events")
        runApp(3, screen)
        launcher.longPress(screen, "Porto Sats Walk")
        runApp(2, screen)
        launcher.tapTop("Share Event")
        runApp(3, screen)
        openAgain(activity, sharedLink(), leaving = "Porto Sats Walk")
        shownTexts(screen).let { assertTrue(it.toString(), it.containsAll(listOf("Porto Sats Walk", "About this event"))) }
    }

    @Test
    fun eachEventPublishedInTurnSharesItsOwnLink() {
        val activity = started("publisher@mail.test")
        val screen = activity.get().window.decorView
        backend.createEvent("Braga Sats Brunch")
        tap(screen, "Events")
        runApp(3, screen)
        val links = listOf("Braga Sats Lunch", "Braga Sats Supper").map { title ->
            launcher.longPress(screen, "Braga Sats Brunch")
            runApp(2, screen)
            launcher.tapTop("Duplicate Event")
            runApp(3, screen)
            launcher.type(screen, title, 0)
            tap(screen, "Save")
            runApp(3, screen)
            launcher.tapTop("Share")
            runApp(3, screen)
            sharedLink().also { launcher.tapTop("Done"); runApp(2, screen) }
        }
        openAgain(activity, links[1], leaving = "Braga Sats Supper")
        shownTexts(screen).let { assertTrue(it.toString(), it.containsAll(listOf("Braga Sats Supper", "About this event"))) }
    }

    @Test
    fun anotherMembersProfileSharesHerLinkAndOnesOwnInviteShowsItsLinkAsAQrCode() {
        val her = backend.signUp("bea.share@mail.test", surveyAnswer = "A friend", membership = "monthly", inLisbon = true, name = "Bea")
        val activity = started("al.share@mail.test", name = "Al")
        val screen = activity.get().window.decorView
        activity.newIntent(view("https://links.example/user/${her.id}"))
        runApp(3, screen)
        tap(screen, "Share button")
        runApp(3, screen)
        val link = sharedLink()
        openAgain(activity, link, leaving = "Bea")
        shownTexts(screen).let { assertTrue(it.toString(), "Bea" in it && "Transactions" !in it) }
        // Settings' share button beside one's avatar opens one's own profile as an invite: its QR code holds one's link.
        activity.newIntent(view("https://links.example/nearby"))
        runApp(3, screen)
        launcher.tapAvatar(screen)
        runApp(2, screen)
        launcher.tapIcon(screen, 1)
        runApp(4, screen)
        val invite = qrCodeOn(screen)
        assertTrue(invite, Regex("https://links\\.example/\\w+").matches(invite) && invite != link)
    }

    /** The text of the QR code drawn on [screen]. */
    private fun qrCodeOn(screen: android.view.View): String {
        val bitmap = android.graphics.Bitmap.createBitmap(screen.width, screen.height, android.graphics.Bitmap.Config.ARGB_8888)
        screen.draw(android.graphics.Canvas(bitmap))
        val pixels = IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }
        val luminance = com.google.zxing.RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
        return com.google.zxing.qrcode.QRCodeReader().decode(com.google.zxing.BinaryBitmap(com.google.zxing.common.HybridBinarizer(luminance)),
            mapOf(com.google.zxing.DecodeHintType.TRY_HARDER to true)).text
    }
}
