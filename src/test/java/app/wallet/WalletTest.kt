/*
 * Runs the wallet end to end on the test backend. Members sign up with a monthly membership and
 * get 1,000 sats from the survey, and the member signed in last is the one launch() starts as.
 * walletTab opens the Wallet tab. send and pay walk the send flow: recipient, keypad amount,
 * message, SEND IT. shows asserts that a set of texts is on screen together. Each test then reads
 * balances and rows from both sides: the sender's total falls by what was sent and each
 * recipient's rises by what it got.
 */
package app.wallet

import android.view.View
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import launcher.OnTestBackend
import launcher.TestBackend
import launcher.allowRequestedPermissions
import launcher.flip
import launcher.groupChat
import launcher.invoice
import launcher.launch
import launcher.logIn
import launcher.logInAs
import launcher.runApp
import launcher.shownTexts
import launcher.tap
import launcher.tapIcon
import launcher.type
import launcher.unreadTransactions
import launcher.zap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The wallet of members with a membership (the survey earned each 1,000 sats): transactions, their detail, sending. */
@RunWith(RobolectricTestRunner::class)
class WalletTest : OnTestBackend() {
    /** The app started by the member signed in last, on its Wallet tab. */
    private fun walletTab(): View {
        val screen = launch()
        runApp(3, screen)
        tap(screen, "Wallet")
        runApp(2, screen)
        return screen
    }

    /**
     * All texts must be shown at once; on failure the message lists what was shown.
     */
    private fun shows(screen: View, vararg texts: String) =
        shownTexts(screen).let { assertTrue(it.toString(), it.containsAll(texts.toList())) }

    /**
     * Taps each label in order, with one runApp pass after each, as keypad digits and buttons each
     * need a frame.
     */
    private fun press(screen: View, vararg keys: String) = keys.forEach {
        tap(screen, it)
        runApp(1, screen)
    }

    /** From the Wallet tab, Send: the recipient typed (or, with [pick], the one shown under that name) and its screens up to SEND IT. */
    private fun send(screen: View, recipient: String, sats: String?, message: String, pick: Boolean = false) {
        // Only the start of the Send button's label is fixed, so the first shown text with that
        // prefix is tapped.
        tap(screen, shownTexts(screen).first { it.startsWith("Send") })
        runApp(2, screen)
        // A picked recipient is tapped by name among those listed; a typed one is entered,
        // searched and then confirmed with CONTINUE.
        if (pick) press(screen, recipient) else {
            type(screen, recipient)
            runApp(2, screen)
            press(screen, "CONTINUE")
        }
        runApp(2, screen)
        pay(screen, sats, message)
    }

    /** From the amount screen: [sats] on the keypad (none where an invoice fixes it), then [message], SEND IT. */
    private fun pay(screen: View, sats: String?, message: String) {
        // With sats null the keypad is skipped, since an invoice fixes the amount; for example,
        // "125" presses 1, 2 and 5 and then Continue.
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
        // Bea signs up first, so Ann, signed up last, is the sender.
        val bea = backend.signUp("bea26@mail.test", surveyAnswer = "A friend", membership = "monthly", name = "Bea")
        backend.signUp("ann26@mail.test", surveyAnswer = "A friend", membership = "monthly", name = "Ann")
        var screen = walletTab()
        send(screen, bea.zapAddress!!, "125", "Lunch")
        shows(screen, "Zap Sent", "125 SATS", "Lunch")
        screen = walletTab()
        // 1,000 from the survey minus 125 gives 875, and the sent row names Bea.
        shows(screen, "875 SATS", "-125 SATS", "Bea")
        press(screen, "Received")
        // Received shows only the survey's +1,000; Sent shows only the -125.
        shownTexts(screen).let { assertTrue(it.toString(), "+1,000 SATS" in it && "-125 SATS" !in it) }
        press(screen, "Sent")
        shownTexts(screen).let { assertTrue(it.toString(), "-125 SATS" in it && "+1,000 SATS" !in it) }
    }

    @Test
    fun openingAReceivedZapShowsItsDetailMarksItReadAndLeadsToTheSender() {
        val bea = backend.signUp("bea27@mail.test", surveyAnswer = "A friend", membership = "monthly", name = "Bea")
        val ann = backend.signUp("ann27@mail.test", surveyAnswer = "A friend", membership = "monthly", name = "Ann")
        // Ann's zap to Bea is sent outside the screen; Bea then logs in, so walletTab opens her
        // wallet.
        zap(bea.zapAddress!!, 125, "Lunch")
        backend.logIn("bea27@mail.test")
        // The zap and the survey's reward are unread.
        assertEquals(2, unreadTransactions())
        val screen = walletTab()
        // 1,000 plus 125 gives 1,125, and the received row names Ann.
        shows(screen, "1,125 SATS", "+125 SATS", "Ann")
        press(screen, "+125 SATS")
        runApp(1, screen)
        shows(screen, "Transaction", "Zap Received", "Ann", "125 SATS", "Lunch")
        // Opening the zap's detail marks it read, so the count drops from 2 to 1 and only the
        // survey reward stays unread.
        assertEquals(1, unreadTransactions())
        press(screen, "Ann")
        runApp(1, screen)
        // Tapping the sender's name leads to her, shown with her lightning address.
        shows(screen, "Ann", "lightning:${ann.zapAddress}")
    }

    @Test
    @Config(qualifiers = "h1200dp") // tall enough that the recipient's three transactions are laid out
    fun sendingBySearchRecentRecipientAndInvoiceRefusesMoreThanTheBalance() {
        backend.signUp("bea30@mail.test", surveyAnswer = "A friend", membership = "monthly", name = "Bea")
        // A 50-sat invoice is made before Cid and Ann sign up; it is paid below by typing it as
        // the recipient.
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
        // 2,000 is more than Ann's 1,000, so the amount screen shows the cap and Insufficient
        // Balance.
        press(screen, "2", "0", "0", "0", "Continue")
        shows(screen, "to: Cid", "Max 1,000 Sats", "2,000 SATS", "Insufficient Balance")
        // Delete drops the last digit, so 2000 becomes 200, which is within the balance, and
        // Continue goes on.
        press(screen, "Delete", "Continue")
        runApp(1, screen)
        type(screen, "Hi")
        // Sent anonymously.
        flip(screen, 0)
        runApp(1, screen)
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
        // 1,000 − 200 − 100 − 50 leaves 650, and the invoice payment is the latest row.
        shows(walletTab(), "650 SATS", "-50 SATS")
        // Cid's wallet names Ann on the second zap, and on the anonymous one nobody.
        backend.logInAs("cid30@mail.test")
        screen = walletTab()
        // Cid gets 1,000 + 200 + 100 = 1,300; only the +100 zap names Ann.
        shows(screen, "1,300 SATS", "+100 SATS", "Ann", "+200 SATS")
        press(screen, "+200 SATS")
        runApp(1, screen)
        shownTexts(screen).let { assertTrue(it.toString(), it.containsAll(listOf("Zap Received", "200 SATS", "Hi")) && "Ann" !in it) }
    }

    @Test
    fun aZapToAGroupChatFromItsTopBarReachesEachMembersWallet() {
        // The group is made from Bea's and Cid's ids; Ann, signed up last, pays the zap.
        val others = listOf("Bea", "Cid").map { backend.signUp("${it.lowercase()}@bulk.test", surveyAnswer = "A friend", membership = "monthly", name = it) }
        backend.signUp("ann@bulk.test", surveyAnswer = "A friend", membership = "monthly", name = "Ann")
        backend.groupChat("Porto Plebs", others.map { it.id })
        var screen = launch()
        runApp(3, screen)
        tap(screen, "Chats")
        runApp(2, screen)
        tap(screen, "GROUPS")
        runApp(2, screen)
        tap(screen, "Porto Plebs")
        runApp(3, screen)
        // The top bar's zap, after the avatar.
        tapIcon(screen, 1)
        runApp(3, screen)
        // 10 sats for each member of the group.
        pay(screen, "10", "Cheers")
        // 10 × 2 members gives 20 sats in total, and 2/2 says both members were reached.
        shows(screen, "Zap Sent", "20 SATS", "Mass Zap:", "2/2", "Cheers")
        // 1,000 − 20 = 980; the sender's wallet shows one row for the group, not one per member.
        shows(walletTab(), "980 SATS", "Porto Plebs", "2 recipients", "-20 SATS")
        for (member in listOf("bea", "cid")) {
            backend.logInAs("$member@bulk.test")
            // Each member gets 1,000 + 10 = 1,010, from Ann.
            shows(walletTab(), "1,010 SATS", "+10 SATS", "Ann")
        }
    }

    @Test
    fun aMembersAddressScannedByTheCameraLeadsToTheAmountForHer() {
        val bea = backend.signUp("bea31@mail.test", surveyAnswer = "A friend", membership = "monthly", name = "Bea")
        backend.signUp("ann31@mail.test", surveyAnswer = "A friend", membership = "monthly", name = "Ann")
        // The back camera (its stand-in) sees a QR code that holds Bea's address.
        val code = QRCodeWriter().encode("lightning:${bea.zapAddress}", BarcodeFormat.QR_CODE, 240, 240)
        val view = File.createTempFile("qrcode", ".png").apply { deleteOnExit() }
        ImageIO.write(BufferedImage(240, 240, BufferedImage.TYPE_BYTE_GRAY).apply {
            // Set modules are drawn black and the rest white, on a greyscale image the same size
            // as the matrix.
            for (x in 0 until 240) for (y in 0 until 240) setRGB(x, y, if (code[x, y]) 0 else 0xffffff)
        }, "png", view)
        // The app's camera view is read from the file at this path. The property is cleared in
        // finally, so later tests in the same JVM do not scan this image.
        System.setProperty("quanotra.cameraView", view.path)
        try {
            val screen = walletTab()
            tap(screen, shownTexts(screen).first { it.startsWith("Send") })
            runApp(2, screen)
            // The scanner, after the close button; the member lets the app use the camera.
            tapIcon(screen, 1)
            runApp(1, screen)
            // The camera permission must be granted before the scanner can read the image in the
            // passes that follow.
            allowRequestedPermissions()
            runApp(3, screen)
            // The decoded address picks Bea as the recipient directly, with no search step.
            shows(screen, "to: Bea")
            pay(screen, "21", "Scanned")
            shows(screen, "Zap Sent", "21 SATS", "Scanned")
        } finally {
            System.clearProperty("quanotra.cameraView")
        }
    }
}
