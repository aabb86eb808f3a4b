package app.wallet

import analysis.QrCodeAnalyzer
import android.view.View
import androidx.camera.core.ImageProxy
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import java.lang.reflect.Proxy
import java.nio.ByteBuffer
import launcher.TestBackend
import launcher.invoice
import launcher.launch
import launcher.logIn
import launcher.runApp
import launcher.shownTexts
import launcher.tap
import launcher.type
import launcher.unreadTransactions
import launcher.zap
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The wallet of members with a membership (the survey earned each 1,000 sats): transactions, their detail, sending. */
@RunWith(RobolectricTestRunner::class)
class WalletTest {
    companion object {
        private lateinit var backend: TestBackend

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            backend = TestBackend()
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() = backend.stop()
    }

    /** The app started by the member signed in last, on its Wallet tab. */
    private fun walletTab(): View {
        val screen = launch()
        runApp(3, screen)
        tap(screen, "Wallet")
        runApp(2, screen)
        return screen
    }

    private fun shows(screen: View, vararg texts: String) =
        shownTexts(screen).let { assertTrue(it.toString(), it.containsAll(texts.toList())) }

    private fun press(screen: View, vararg keys: String) = keys.forEach {
        tap(screen, it)
        runApp(1, screen)
    }

    /** From the Wallet tab, Send: the recipient typed (or, with [pick], the one shown under that name) and its screens up to SEND IT. */
    private fun send(screen: View, recipient: String, sats: String?, message: String, pick: Boolean = false) {
        tap(screen, shownTexts(screen).first { it.startsWith("Send") })
        runApp(2, screen)
        if (pick) press(screen, recipient) else {
            type(screen, recipient)
            runApp(2, screen)
            press(screen, "CONTINUE")
        }
        runApp(2, screen)
        if (sats != null) {
            press(screen, *sats.map { it.toString() }.toTypedArray())
            press(screen, "Continue")
        }
        runApp(1, screen)
        type(screen, message)
        runApp(1, screen)
        press(screen, "SEND IT")
        runApp(2, screen)
    }

    @Test
    fun aZapIsListedInTheSendersWalletAndTheFiltersSortIt() {
        val bea = backend.signUp("bea26@mail.test", surveyAnswer = "A friend", membership = "monthly", name = "Bea")
        backend.signUp("ann26@mail.test", surveyAnswer = "A friend", membership = "monthly", name = "Ann")
        var screen = walletTab()
        send(screen, bea.zapAddress!!, "125", "Lunch")
        shows(screen, "Zap Sent", "125 SATS", "Lunch")
        screen = walletTab()
        shows(screen, "875 SATS", "-125 SATS", "Bea")
        press(screen, "Received")
        shownTexts(screen).let { assertTrue(it.toString(), "+1,000 SATS" in it && "-125 SATS" !in it) }
        press(screen, "Sent")
        shownTexts(screen).let { assertTrue(it.toString(), "-125 SATS" in it && "+1,000 SATS" !in it) }
    }

    @Test
    fun openingAReceivedZapShowsItsDetailMarksItReadAndLeadsToTheSender() {
        val bea = backend.signUp("bea27@mail.test", surveyAnswer = "A friend", membership = "monthly", name = "Bea")
        val ann = backend.signUp("ann27@mail.test", surveyAnswer = "A friend", membership = "monthly", name = "Ann")
        zap(bea.zapAddress!!, 125, "Lunch")
        backend.logIn("bea27@mail.test")
        // The zap and the survey's reward are unread.
        assertEquals(2, unreadTransactions())
        val screen = walletTab()
        shows(screen, "1,125 SATS", "+125 SATS", "Ann")
        press(screen, "+125 SATS")
        runApp(1, screen)
        shows(screen, "Transaction", "Zap Received", "Ann", "125 SATS", "Lunch")
        assertEquals(1, unreadTransactions())
        press(screen, "Ann")
        runApp(1, screen)
        shows(screen, "Ann", "lightning:${ann.zapAddress}")
    }

    @Test
    fun sendingBySearchRecentRecipientAndInvoiceRefusesMoreThanTheBalance() {
        backend.signUp("bea30@mail.test", surveyAnswer = "A friend", membership = "monthly", name = "Bea")
        val bolt11 = invoice(50)
        backend.signUp("cid30@mail.test", surveyAnswer = "A friend", membership = "monthly", name = "Cid")
        backend.signUp("ann30@mail.test", surveyAnswer = "A friend", membership = "monthly", name = "Ann")
        var screen = walletTab()
        // By a search by name; first more than the balance.
        tap(screen, shownTexts(screen).first { it.startsWith("Send") })
        runApp(2, screen)
        type(screen, "Ci")
        runApp(2, screen)
        press(screen, "Cid")
        runApp(2, screen)
        press(screen, "2", "0", "0", "0", "Continue")
        shows(screen, "to: Cid", "Max 1,000 Sats", "2,000 SATS", "Insufficient Balance")
        press(screen, "Delete", "Continue")
        runApp(1, screen)
        type(screen, "Hi")
        press(screen, "SEND IT")
        runApp(2, screen)
        shows(screen, "Zap Sent", "200 SATS", "Hi")
        // To the recent recipient.
        screen = walletTab()
        send(screen, "Cid", "100", "Again", pick = true)
        shows(screen, "Zap Sent", "100 SATS", "Again")
        // By a lightning invoice typed: its amount is fixed.
        screen = walletTab()
        send(screen, bolt11, null, "Paid")
        shows(screen, "Zap Sent", "50 SATS")
        shows(walletTab(), "650 SATS", "-50 SATS")
    }

    /** A camera frame whose luminance plane shows a QR code holding [text]. */
    private fun qrFrame(text: String, size: Int = 240): ImageProxy {
        val code = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size)
        val luminance = ByteArray(size * size) { if (code[it % size, it / size]) 0 else -1 }
        val plane = ImageProxy.PlaneProxy::class.java.let { type ->
            Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, _ ->
                when (method.name) { "getRowStride" -> size; "getPixelStride" -> 1; else -> ByteBuffer.wrap(luminance) }
            } as ImageProxy.PlaneProxy
        }
        return Proxy.newProxyInstance(ImageProxy::class.java.classLoader, arrayOf(ImageProxy::class.java)) { _, method, _ ->
            when (method.name) { "getWidth", "getHeight" -> size; "getPlanes" -> arrayOf(plane); else -> null }
        } as ImageProxy
    }

    @Test
    fun theScannerReadsAMembersLightningAddressFromACameraFrame() {
        val bea = backend.signUp("bea31@mail.test", surveyAnswer = "A friend", membership = "monthly", name = "Bea")
        val scanned = mutableListOf<String>()
        QrCodeAnalyzer { scanned += it }.analyze(qrFrame("lightning:${bea.zapAddress}"))
        assertEquals(listOf("lightning:${bea.zapAddress}"), scanned)
    }
}
