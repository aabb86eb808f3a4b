/*
 * Checks each tab of the main screen for a member who signed up with the survey answer and a
 * monthly membership. Each test signs a member up, launches the app and lets it run before tapping
 * a tab. Text on screen is asserted by exact match, by prefix or by suffix. The wallet tests also
 * go through receiving, building an invoice from digits tapped one by one, and sending to another
 * member's lightning address.
 */
package app.main

import android.view.View
import launcher.OnTestBackend
import launcher.TestBackend
import launcher.launch
import launcher.runApp
import launcher.shownTexts
import launcher.tap
import launcher.type
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The main screen's tabs, for a member with a membership, as MainActivity starts them. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest : OnTestBackend() {
    /**
     * inLisbon defaults to false, so the tabs open for a member without a location unless a test
     * asks for one.
     */
    private fun mainScreen(email: String, inLisbon: Boolean = false): View {
        backend.signUp(email, surveyAnswer = "A friend", membership = "monthly", inLisbon = inLisbon)
        val screen = launch()
        runApp(3, screen)
        return screen
    }

    /**
     * Returns every text shown once the tab has had time to load, and the caller asserts on that
     * list.
     */
    private fun openTab(email: String, tab: String): List<String> {
        val screen = mainScreen(email)
        tap(screen, tab)
        runApp(2, screen)
        return shownTexts(screen)
    }

    @Test
    fun theSearchTabOffersPeopleEventsMerchantsAndPartners() {
        val shown = openTab("search@mail.test", "Search")
        assertTrue(shown.toString(), shown.containsAll(listOf("People", "Events", "Merchants", "Partners (0)")))
    }

    @Test
    fun theChatsTabListsTheMembersConversationsByKind() {
        val shown = openTab("chats@mail.test", "Chats")
        assertTrue(shown.toString(), shown.containsAll(listOf("Messages", "PERSONAL", "GROUPS", "PUBLIC GROUPS")))
        // Matched by prefix because the empty-state message goes on past these words.
        assertTrue(shown.toString(), shown.any { it.startsWith("Nothing to see here yet") })
    }

    @Test
    fun theEventsTabListsEventsByKindAndAsksForTheLocation() {
        val shown = openTab("events@mail.test", "Events")
        assertTrue(shown.toString(), shown.containsAll(listOf("Nearby", "Upcoming", "Conferences", "My Events")))
        // The location prompt shows because openTab signs the member up without inLisbon.
        assertTrue(shown.toString(), shown.contains("Share your location to see the events near you"))
    }

    @Test
    fun theWalletTabShowsTheBalanceTheLightningAddressAndTheTransactions() {
        // The survey earned the member 1k sats.
        val shown = openTab("wallet@mail.test", "Wallet")
        // The balance and the single "+1,000 SATS" entry both come from the survey reward.
        assertTrue(shown.toString(), shown.containsAll(listOf("1,000 SATS", "Transactions", "+1,000 SATS")))
        assertTrue(shown.toString(), shown.any { it.endsWith("@localhost") })
    }

    @Test
    fun receivingCreatesALightningInvoiceForTheAmountTyped() {
        val screen = mainScreen("receive@mail.test")
        tap(screen, "Wallet")
        runApp(2, screen)
        // The Receive button is found by its ending, since the text it shows may not be exactly
        // "Receive".
        tap(screen, shownTexts(screen).first { it.endsWith("Receive") })
        runApp(2, screen)
        shownTexts(screen).let { assertTrue(it.toString(), it.containsAll(listOf("Copy Address", "Create Invoice"))) }
        tap(screen, "Create Invoice")
        runApp(2, screen)
        // The pad takes one digit per tap, so 2, 1, 0 builds 210; the second Create Invoice tap
        // then submits that amount.
        for (digit in listOf("2", "1", "0")) {
            tap(screen, digit)
            runApp(1, screen)
        }
        tap(screen, "Create Invoice")
        runApp(3, screen)
        val shown = shownTexts(screen)
        // The invoice is recognised as a shown text that starts with "ln" and contains the amount
        // typed.
        assertTrue(shown.toString(), shown.contains("210 SATS") && shown.any { it.startsWith("ln") && it.contains("210") })
    }

    @Test
    fun sendingSatsToALightningAddressZapsThatMember() {
        val bea = backend.signUp("bea@mail.test", surveyAnswer = "A friend", membership = "monthly")
        // Signed up after Bea, so the app opens as this member, and Bea's slug becomes the address
        // to send to.
        val screen = mainScreen("send@mail.test")
        tap(screen, "Wallet")
        runApp(2, screen)
        tap(screen, shownTexts(screen).first { it.startsWith("Send") })
        runApp(2, screen)
        type(screen, "${bea.slug}@localhost")
        runApp(1, screen)
        tap(screen, "CONTINUE")
        runApp(3, screen)
        // The cap of 1,000 sats matches the sender's survey balance.
        shownTexts(screen).let { assertTrue(it.toString(), it.containsAll(listOf("Max 1,000 Sats", "to: Ann"))) }
        // Digits 1, 2, 5 enter 125 sats, under the 1,000 cap.
        for (digit in listOf("1", "2", "5")) {
            tap(screen, digit)
            runApp(1, screen)
        }
        tap(screen, "Continue")
        runApp(2, screen)
        type(screen, "For the coffee")
        runApp(1, screen)
        tap(screen, "SEND IT")
        runApp(3, screen)
        val shown = shownTexts(screen)
        assertTrue(shown.toString(), shown.containsAll(listOf("Zap Sent", "125 SATS", "For the coffee")))
    }

    /** A located member publishes an event [name], then opens My Events on the Events tab. */
    private fun myEvents(email: String, name: String): View {
        val screen = mainScreen(email, inLisbon = true)
        // Published once the app runs: the repository reads the settings the app sets up at start.
        backend.createEvent(name)
        tap(screen, "Events")
        runApp(2, screen)
        tap(screen, "My Events")
        runApp(2, screen)
        return screen
    }

    @Test
    fun myEventsListsTheEventsTheMemberPublished() {
        val shown = shownTexts(myEvents("organiser@mail.test", "Lisbon Bitcoin Meetup"))
        assertTrue(shown.toString(), shown.containsAll(listOf("Lisbon Bitcoin Meetup", "Hall \u2022 Rua Augusta 1, Lisbon")))
    }

    @Test
    fun tappingAnEventOpensItsDetailsWithTheOrganiser() {
        val screen = myEvents("host@mail.test", "Porto Meetup")
        tap(screen, "Porto Meetup")
        runApp(3, screen)
        val shown = shownTexts(screen)
        // The event's own organiser sees both RSVP and Edit event.
        assertTrue(shown.toString(), shown.containsAll(listOf("RSVP", "Edit event", "Organizer", "About this event", "A meetup")))
    }
}
