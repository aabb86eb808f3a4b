package app.profile

import android.Manifest
import android.app.Application
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import app.model2.Pleb
import app.model2.RelationState
import io.getstream.chat.android.client.api.models.QueryChannelsRequest
import io.getstream.chat.android.models.Filters
import launcher.ChatStoreService
import launcher.OnTestBackend
import launcher.TestBackend
import launcher.back
import launcher.connect
import launcher.launch
import launcher.logIn
import launcher.longPress
import launcher.runApp
import launcher.scrollDown
import launcher.semanticNodes
import launcher.shownEverywhere
import launcher.shownTexts
import launcher.back
import launcher.startedIntent
import launcher.tapAvatar
import launcher.tapIcon
import launcher.tap
import launcher.tapIcon
import launcher.logInAs
import launcher.tapTop
import launcher.type
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import com.quanotra.ui.main.chat.calls.CallActivity
import io.getstream.video.android.core.StreamVideoBuilder
import java.util.UUID
import kotlinx.coroutines.runBlocking

/**
 * Another member's profile, connecting, the Chats tab, the chat and the connections, for members in Lisbon who
 * share the device's location, on the stand-in backend and the one chat store it keeps the channels in.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileAndChatTest : OnTestBackend() {
    /** The dialog shown last, in its own window. */
    private fun dialog(): View = ShadowDialog.getLatestDialog().window!!.decorView

    /** A member [name] in Lisbon with a membership, signed in on the device. */
    private fun member(email: String, name: String) =
        backend.signUp(email, surveyAnswer = "A friend", membership = "monthly", inLisbon = true, name = name)

    /** The main screen of the member signed in last, who lets the app read the device's location. */
    private fun mainScreen(): View {
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        val screen = launch()
        runApp(3, screen)
        return screen
    }

    /** [other] asked the member [email] to connect, with [message], and the member connected back; [email] is signed in. */
    private fun connected(email: String, name: String, other: String, otherName: String, message: String): Pleb {
        val me = member(email, name)
        val her = member(other, otherName)
        backend.connect(me.id, message)
        backend.logIn(email)
        backend.connect(her.id, "")
        return her
    }

    /** As [connected], then the member's main screen opens the conversation from the Chats tab by its [message]. */
    private fun openChat(email: String, name: String, other: String, otherName: String, message: String): Pair<Pleb, View> {
        val her = connected(email, name, other, otherName, message)
        val screen = mainScreen()
        step(screen, "Chats")
        step(screen, message)
        return her to screen
    }

    private fun step(screen: View, text: String, seconds: Long = 3) {
        tap(screen, text)
        runApp(seconds, screen)
    }

    /** Scrolls the list on [screen] until [text] shows, then taps it. */
    private fun scrollToAndTap(screen: View, text: String) {
        repeat(20) {
            if (shownTexts(screen).contains(text)) return step(screen, text)
            scrollDown(screen)
        }
        step(screen, text)
    }

    /** The one channel that member [id] is in, as the chat store keeps it for her. */
    private fun onlyChannelOf(id: String) =
        ChatStoreService.client(id).queryChannels(QueryChannelsRequest(Filters.`in`("members", id))).execute().single()

    /** The texts of [view], each checked to be there. */
    private fun assertShown(view: View, vararg texts: String) =
        shownTexts(view).let { assertTrue(it.toString(), it.containsAll(texts.toList())) }

    @Test
    fun theChatsTabListsTheConversationWithItsLastMessageAndUnreadCount() {
        val ben = member("ben@mail.test", "Ben")
        connected("cy@mail.test", "Cy", "dee@mail.test", "Dee", "Hi, coffee?")
        // Cy's own request to Ben, read as she wrote it.
        backend.connect(ben.id, "Lunch on Friday?")
        val screen = mainScreen()
        step(screen, "Chats")
        val shown = shownTexts(screen)
        assertTrue(shown.toString(), shown.containsAll(listOf("PERSONAL", "Dee", "Hi, coffee?", "Ben", "Lunch on Friday?")))
        // The conversation's unread count, and the same on the Chats tab.
        assertEquals(shown.toString(), 2, shown.count { it == "1" })
        // The search keeps the conversation whose member's name matches.
        type(screen, "dee")
        runApp(2, screen)
        shownTexts(screen).let { assertTrue(it.toString(), "Hi, coffee?" in it && "Lunch on Friday?" !in it) }
    }

    @Test
    fun aChatShowsItsMessagesSendsAndReceives() {
        val (her, screen) = openChat("eve@mail.test", "Eve", "fay@mail.test", "Fay", "Hi, coffee?")
        assertShown(screen, "Fay", "Hi, coffee?", "Send a message")
        type(screen, "See you at 10")
        runApp(1, screen)
        step(screen, "Send", 2)
        assertShown(screen, "Hi, coffee?", "See you at 10")
        // She has it, and her answer shows.
        val hers = onlyChannelOf(her.id)
        assertEquals("See you at 10", hers.messages.last().text)
        ChatStoreService.sendMessage(hers.cid, her.id, "Great")
        runApp(2, screen)
        assertShown(screen, "Hi, coffee?", "See you at 10", "Great")
    }

    @Test
    fun rsvpToAnEventOpensItsChat() {
        member("org@mail.test", "Olga")
        backend.createEvent("Lisbon Bitcoin Meetup")
        member("guest@mail.test", "Gus")
        val screen = mainScreen()
        step(screen, "Events")
        step(screen, "Lisbon Bitcoin Meetup")
        step(screen, "RSVP")
        assertShown(screen, "Lisbon Bitcoin Meetup", "2 members", "Send a message")
    }

    @Test
    fun theUnreadCountOnTheChatsTabFollowsWhatArrives() {
        val her = connected("kim@mail.test", "Kim", "lu@mail.test", "Lu", "")
        val screen = mainScreen()
        assertFalse(shownTexts(screen).contains("1"))
        val cid = onlyChannelOf(her.id).cid
        ChatStoreService.sendMessage(cid, her.id, "Are you around?")
        runApp(2, screen)
        // The Chats tab counts the conversation as unread.
        assertTrue(shownTexts(screen).toString(), shownTexts(screen).contains("1"))
        step(screen, "Chats")
        step(screen, "Are you around?")
        assertShown(screen, "Lu", "Are you around?")
    }

    @Test
    fun aConnectedMembersProfileOffersChatWhichOpensTheConversation() {
        connected("ivy@mail.test", "Ivy", "jo@mail.test", "Jo", "Hello Ivy")
        val screen = mainScreen()
        step(screen, "New Members")
        scrollToAndTap(screen, "Jo")
        assertShown(screen, "Jo", "Chat", "Member since December 2026")
        assertFalse(shownTexts(screen).contains("Connect"))
        assertTrue(shownTexts(screen).any { it.startsWith("lightning:") && it.endsWith("@localhost") })
        step(screen, "Chat")
        assertShown(screen, "Jo", "Hello Ivy", "Send a message")
    }

    @Test
    fun zappingFromAnotherMembersProfileSendsToHerAddress() {
        val her = member("hal@mail.test", "Hal")
        member("gil@mail.test", "Gil")
        val screen = mainScreen()
        step(screen, "New Members")
        scrollToAndTap(screen, "Hal")
        step(screen, "lightning:${her.zapAddress}")
        listOf("1", "0", "0", "Continue").forEach { step(screen, it, 1) }
        type(screen, "Thanks")
        runApp(1, screen)
        step(screen, "SEND IT")
        assertShown(screen, "Zap Sent", "100 SATS", "Thanks")
    }

    @Test
    fun theChatsSheetMarksTheConversationReadAndMutesIt() {
        val her = connected("ru@mail.test", "Ru", "sal@mail.test", "Sal", "")
        val cid = onlyChannelOf(her.id).cid
        ChatStoreService.sendMessage(cid, her.id, "Lunch today?")
        val screen = mainScreen()
        step(screen, "Chats")
        assertEquals(shownTexts(screen).toString(), 2, shownTexts(screen).count { it == "1" })
        longPress(screen, "Lunch today?")
        runApp(2, screen)
        assertTrue(shownEverywhere().toString(), shownEverywhere().containsAll(listOf("View Profile", "Mark Read", "Mute", "Delete Chat & Remove Connection", "Block")))
        tapTop("Mark Read")
        runApp(2, screen)
        // Read: the conversation's and the tab's counts are gone.
        assertFalse(shownTexts(screen).toString(), shownTexts(screen).contains("1"))
        longPress(screen, "Lunch today?")
        runApp(2, screen)
        tapTop("Mute")
        runApp(2, screen)
        longPress(screen, "Lunch today?")
        runApp(2, screen)
        assertTrue(shownEverywhere().toString(), shownEverywhere().containsAll(listOf("Mark Unread", "Unmute")))
    }

    @Test
    fun connectingSendsARequestThatStandsInBothMembersChats() {
        val her = member("bea@mail.test", "Bea")
        member("al@mail.test", "Al")
        val screen = mainScreen()
        step(screen, "New Members")
        scrollToAndTap(screen, "Bea")
        assertShown(screen, "Bea", "Connect", "Member since December 2026")
        step(screen, "Connect", 2)
        assertShown(dialog(), "Connect with Bea")
        type(dialog(), "Hi Bea, coffee?")
        runApp(1, screen)
        step(dialog(), "Send")
        assertShown(dialog(), "Request sent", "Your message request was sent to Bea")
        step(dialog(), "OK", 2)
        assertShown(screen, "Bea", "Pending")
        step(screen, "Chats")
        assertShown(screen, "PERSONAL", "Bea", "Hi Bea, coffee?")
        // Her Chats hold it too.
        val hers = onlyChannelOf(her.id)
        assertEquals("Hi Bea, coffee?", hers.messages.single().text)
    }

    @Test
    fun theConnectionsListShowsTheConnectedMember() {
        connected("max@mail.test", "Max", "ned@mail.test", "Ned", "Hi")
        backend.logIn("max@mail.test")
        val screen = mainScreen()
        tapAvatar(screen)
        runApp(2, screen)
        step(screen, "1 connection")
        assertShown(screen, "Ned")
        // The search hides him for a term that is not his, and finds him by his name. (A second member here
        // would push the New Members lists of later tests past what they scroll to.)
        type(screen, "zz")
        runApp(2, screen)
        assertFalse(shownTexts(screen).toString(), "Ned" in shownTexts(screen))
        type(screen, "ne")
        runApp(2, screen)
        assertShown(screen, "Ned")
        step(screen, "Ned")
        assertShown(screen, "Ned", "Chat")
    }

    @Test
    fun anAudioCallFromAChatRingsTheOtherMember() {
        val screen = openChat("oz@mail.test", "Oz", "pia@mail.test", "Pia", "Call me").second
        step(screen, "Share with user", 2)
        val started = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity
        val call = Robolectric.buildActivity(CallActivity::class.java, started).setup().get().window.decorView
        runApp(2, call)
        // She rings, named as the chat server knows her.
        assertShown(call, "Pia", "Calling\u2026")
    }

    @Test
    fun theChatsSheetDeletesAConnectionsChatAndBlockingRemovesAnother() {
        connected("uma@mail.test", "Uma", "vi@mail.test", "Vi", "Tea?")
        val me = backend.signedInMemberOnServer()
        val wes = member("wes@mail.test", "Wes")
        backend.connect(me.id, "Tea too?")
        backend.logIn("uma@mail.test")
        backend.connect(wes.id, "")
        val screen = mainScreen()
        step(screen, "Chats")
        assertShown(screen, "Vi", "Tea?", "Wes", "Tea too?")
        longPress(screen, "Tea?")
        runApp(2, screen)
        tapTop("Delete Chat & Remove Connection")
        runApp(3, screen)
        shownTexts(screen).let { assertTrue(it.toString(), "Tea?" !in it && "Vi" !in it && "Tea too?" in it) }
        longPress(screen, "Tea too?")
        runApp(2, screen)
        tapTop("Block")
        runApp(3, screen)
        shownTexts(screen).let { assertTrue(it.toString(), "PERSONAL" in it && "Tea too?" !in it && "Wes" !in it) }
    }

    @Test
    fun aReactionToAMessageShowsUnderItForBothMembers() {
        val (her, screen) = openChat("xia@mail.test", "Xia", "yan@mail.test", "Yan", "Dinner at 8?")
        longPress(screen, "Dinner at 8?")
        runApp(2, screen)
        tapTop("\u2764\uFE0F")
        runApp(2, screen)
        assertShown(screen, "Dinner at 8?", "love 1")
        val hers = onlyChannelOf(her.id)
        assertEquals(mapOf("love" to 1), hers.messages.single().reactionCounts)
    }

    @Test
    @Config(qualifiers = "h1200dp") // tall enough that both of her transactions are laid out
    fun aZapFromAChatReachesTheOtherMemberWhoseWalletTabShowsADotUntilItIsRead() {
        val screen = openChat("zed@mail.test", "Zed", "ada@mail.test", "Ada", "Thanks for lunch").second
        // The top bar's zap, after the avatar.
        tapIcon(screen, 1)
        runApp(3, screen)
        listOf("1", "0", "0", "Continue").forEach { step(screen, it, 1) }
        type(screen, "Lunch")
        runApp(1, screen)
        step(screen, "SEND IT")
        assertShown(screen, "Zap Sent", "100 SATS", "Lunch")
        // Her Wallet tab shows the dot while the zap or the survey's reward is unread.
        backend.logInAs("ada@mail.test")
        val hers = mainScreen()
        assertTrue(walletDot(hers))
        step(hers, "Wallet")
        assertShown(hers, "1,100 SATS", "+100 SATS", "Zed")
        for (received in listOf("+100 SATS", "+1,000 SATS")) {
            step(hers, received, 2)
            back(hers)
            runApp(2, hers)
            assertEquals(received, received == "+100 SATS", walletDot(hers))
        }
    }

    /** Whether the Wallet tab shows its dot, which shows no text: the tab's icon then has the dot beside it. */
    private fun walletDot(screen: View): Boolean {
        val tab = semanticNodes(screen).filter { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("Wallet") == true }
            .maxBy { it.boundsInWindow.bottom }.layoutInfo.parentInfo!!
        return (tab.javaClass.getMethod("getChildren\$ui_release").invoke(tab) as List<*>).size > 1
    }

    @Test
    fun theAddressOnAnotherMembersProfileIsCopied() {
        member("tia@mail.test", "Tia")
        runBlocking {
            backend.sdk().updateUserDetails("Tia", null, null, null, null, null, null, null, null, null, null, "Rua Augusta 1, Lisbon", null, emptyMap(), null)
        }
        member("vic@mail.test", "Vic")
        val screen = mainScreen()
        step(screen, "New Members")
        scrollToAndTap(screen, "Tia")
        // The address's row ends in its copy icon.
        step(screen, shownTexts(screen).first { it.startsWith("Rua Augusta 1, Lisbon") }, 1)
        val clipboard = ApplicationProvider.getApplicationContext<Application>().getSystemService(android.content.ClipboardManager::class.java)
        assertEquals("Rua Augusta 1, Lisbon", clipboard!!.primaryClip?.getItemAt(0)?.text?.toString())
    }

    @Test
    fun anOngoingCallShowsAboveTheAppAndATapReturnsToIt() {
        val her = connected("nia@mail.test", "Nia", "ari@mail.test", "Ari", "Ring me")
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Ari's phone; the app's own video client, built once Nia is connected, is the process's.
        val ari = StreamVideoBuilder(app, io.getstream.video.android.model.User(her.id, "Ari")).build()
        val screen = mainScreen()
        generateSequence { startedIntent() }.count()
        ari.call("audio_call", UUID.randomUUID().toString()).create(listOf(backend.signedInMemberOnServer().id))
        runApp(2, screen)
        val incoming = Robolectric.buildActivity(CallActivity::class.java, startedIntent()).setup().get().window.decorView
        runApp(1, incoming)
        tap(incoming, "Accept")
        runApp(2, screen)
        generateSequence { startedIntent() }.count()
        // The bar reads "Ari - <time in the call>"; the time ticks, so the bar is found by its start.
        val bar = semanticNodes(screen).firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text.startsWith("Ari - 0:0") } }
        assertTrue(shownTexts(screen).toString(), bar != null)
        bar!!.config[SemanticsActions.OnClick].action!!.invoke()
        val ongoing = startedIntent()!!
        assertEquals(CallActivity::class.java.name to "io.getstream.video.android.action.ONGOING_CALL", ongoing.component?.className to ongoing.action)
        val call = Robolectric.buildActivity(CallActivity::class.java, ongoing).setup().get().window.decorView
        runApp(1, call)
        assertShown(call, "Ari")
        // Hanging up ends the call for both, and the bar goes.
        tap(call, "Hang up")
        runApp(2, screen)
        assertFalse(shownTexts(screen).toString(), shownTexts(screen).any { it.startsWith("Ari - ") })
        ari.logOut()
    }

    @Test
    fun anotherMembersProfileMenuReportsBlocksAndUnblocksHer() {
        val her = connected("ola@mail.test", "Ola", "val@mail.test", "Val", "Hi")
        // Signed in again, the member's profile counts the connection.
        backend.logIn("ola@mail.test")
        val screen = mainScreen()
        // Her profile from the connections, and its top bar's menu (the icon after the back button).
        val menu = {
            tapAvatar(screen)
            runApp(2, screen)
            step(screen, "1 connection")
            step(screen, "Val")
            tapIcon(screen, 1)
            runApp(1, screen)
        }
        val relation = { runBlocking { backend.sdk().getUser(her.id).connection } }
        menu()
        tapTop("Report")
        runApp(2, screen)
        assertTrue(shownEverywhere().toString(), "Thanks for reporting ${her.slug}. Do you also want to block ${her.slug}?" in shownEverywhere())
        tapTop("Block")
        runApp(3, screen)
        assertEquals(RelationState.Blocked(true), relation())
        // Blocked, she is offered Unblock, which asks first.
        back(screen)
        runApp(2, screen)
        menu()
        tapTop("Unblock")
        runApp(2, screen)
        assertTrue(shownEverywhere().toString(), "Are you sure you want to unblock ${her.slug}?" in shownEverywhere())
        tapTop("Unblock")
        runApp(3, screen)
        assertFalse(relation() is RelationState.Blocked)
    }
}
