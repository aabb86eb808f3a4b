// Stands in for MessageMenus of Stream's chat SDK (io.getstream.chat.android.compose.ui.messages), which
// the registry does not serve: the menu of the message the user selected (long press in the list), over
// the message view models and the in-memory chat store.
package io.getstream.chat.android.compose.ui.messages

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import io.getstream.chat.android.client.ChatClient
import io.getstream.chat.android.compose.viewmodel.messages.MessageComposerViewModel
import io.getstream.chat.android.compose.viewmodel.messages.MessageListViewModel
import io.getstream.chat.android.models.Reaction

/** The reactions the menu offers, as Stream's default reaction types. */
private val reactionTypes = listOf("like" to "👍", "love" to "❤️", "haha" to "😂", "wow" to "😮", "sad" to "😔")

/**
 * While a message is selected: its reactions to pick (one per user, as [enforceUnique] in the store),
 * a reply in its thread, and the users whose reactions are known; tapping one of those calls
 * [onUserReactionClick] with the user. Every choice closes the menu. [skipPushNotification] and
 * [skipEnrichUrl] concern sending, which the store does the same either way.
 */
@Composable
fun MessageMenus(
    listViewModel: MessageListViewModel,
    composerViewModel: MessageComposerViewModel,
    skipPushNotification: Boolean,
    skipEnrichUrl: Boolean,
    onUserReactionClick: (String) -> Unit,
) {
    val message = listViewModel.selectedMessage ?: return
    AlertDialog(
        onDismissRequest = { listViewModel.selectMessage(null) },
        confirmButton = { TextButton(onClick = { listViewModel.selectMessage(null) }) { Text("Close") } },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                    reactionTypes.forEach { (type, emoji) ->
                        TextButton(onClick = {
                            ChatClient.instance().sendReaction(Reaction(messageId = message.id, type = type), enforceUnique = true).execute()
                            listViewModel.selectMessage(null)
                        }) { Text(emoji) }
                    }
                }
                if (message.parentId == null) {
                    TextButton(onClick = {
                        listViewModel.selectMessage(null)
                        listViewModel.openMessageThread(message)
                        composerViewModel.setMessageMode(listViewModel.messageMode)
                    }) { Text("Thread reply") }
                }
                message.ownReactions.mapNotNull { it.user }.distinctBy { it.id }.forEach { user ->
                    TextButton(onClick = {
                        listViewModel.selectMessage(null)
                        onUserReactionClick(user.id)
                    }) { Text(user.name.ifEmpty { user.id }) }
                }
            }
        },
    )
}
