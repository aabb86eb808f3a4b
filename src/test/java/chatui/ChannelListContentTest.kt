/*
 * Connects Alice and Bob to Stream with separate clients and creates a direct channel and a group
 * between them. It renders Bob's list through ChatTheme with ChannelListContent as the component
 * factory, under a filter that keeps his messaging channels only. Alice then sends through the
 * composer view model. The test checks that Bob's list shows her name, the "Alice: Hi Bob"
 * preview, an unread count of 1 and no group. It also checks that Bob's own query returns the
 * message as unread and that Alice's composer input is empty again.
 */
package chatui

import android.app.Application
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import io.getstream.chat.android.client.ChatClient
import io.getstream.chat.android.client.api.models.QueryChannelRequest
import io.getstream.chat.android.compose.ui.channels.list.ChannelList
import io.getstream.chat.android.compose.ui.theme.ChatTheme
import io.getstream.chat.android.compose.viewmodel.channels.ChannelListViewModel
import io.getstream.chat.android.compose.viewmodel.messages.MessageComposerViewModel
import io.getstream.chat.android.models.Filters
import io.getstream.chat.android.models.User
import io.getstream.chat.android.models.querysort.QuerySortByField
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// The other member's chat list, drawn with the app's ChannelListContent; the message is sent as the
// app's chat screen (ChatKt) sends it, through Stream's composer view model.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChannelListContentTest {
    @get:Rule
    val compose = createComposeRule()

    /**
     * Each call builds its own client and blocks on connectUser with a development token for that
     * id, so Alice and Bob hold separate sessions.
     */
    private fun connect(id: String, name: String) =
        ChatClient().apply { connectUser(User(id = id, name = name), ChatClient.devToken(id)).execute() }

    @Test
    fun aMessageSentReachesTheOtherMembersChannelListAsUnread() {
        val alice = connect("alice", "Alice")
        val bob = connect("bob", "Bob")
        // Queried with both members, so the direct channel exists with Bob in it before the list
        // loads.
        alice.queryChannel("messaging", "alice-bob", QueryChannelRequest(data = mapOf("members" to listOf("alice", "bob")))).execute()
        // A group channel with the same members, which the messaging-only filter must leave out of
        // Bob's list.
        alice.queryChannel("group", "hikers", QueryChannelRequest(data = mapOf("members" to listOf("alice", "bob"), "name" to "Hikers"))).execute()
        // Bob's "Personal" list, the filter the app's ChannelFilter.Personal builds.
        val personal = Filters.and(Filters.eq("disabled", false), Filters.`in`("members", "bob"), Filters.eq("type", "messaging"))
        // Newest activity first, by last_updated descending.
        val bobsList = ChannelListViewModel(bob, QuerySortByField.descByName("last_updated"), personal)
        compose.setContent {
            ChatTheme(componentFactory = ChannelListContent()) { ChannelList(viewModel = bobsList) }
        }

        val composer = MessageComposerViewModel(alice, "messaging:alice-bob")
        composer.setMessageInput("Hi Bob")
        // buildNewMessage takes the input set just above; sendMessage posts it to the
        // messaging:alice-bob channel id.
        composer.sendMessage(composer.buildNewMessage())

        compose.onNodeWithText("Alice").assertExists()
        compose.onNodeWithText("Alice: Hi Bob").assertExists()
        // "1" is Bob's unread badge for the one message.
        compose.onNodeWithText("1").assertExists()
        compose.onNodeWithText("Hikers").assertDoesNotExist()
        val seenByBob = bob.queryChannel("messaging", "alice-bob", QueryChannelRequest()).execute()
        assertEquals(listOf("Hi Bob"), seenByBob.messages.map { it.text })
        assertEquals(1, seenByBob.unreadCount)
        // After sending, the composer input is empty again.
        assertEquals("", composer.input)
    }
}
