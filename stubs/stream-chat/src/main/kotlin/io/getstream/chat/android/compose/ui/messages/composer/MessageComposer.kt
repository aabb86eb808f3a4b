// Stands in for MessageComposer of Stream's chat SDK (io.getstream.chat.android.compose.ui.messages.composer),
// which the registry does not serve: a text field over a MessageComposerViewModel and a button that sends
// what was written (and the attachments picked) to the channel, or to the thread that is open.
package io.getstream.chat.android.compose.ui.messages.composer

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import io.getstream.chat.android.compose.ui.theme.ChatTheme
import io.getstream.chat.android.compose.viewmodel.messages.MessageComposerViewModel
import io.getstream.chat.android.models.Message
import io.getstream.chat.android.ui.common.state.messages.MessageMode

@Composable
fun MessageComposer(
    viewModel: MessageComposerViewModel,
    modifier: Modifier = Modifier,
    onSendMessage: (Message) -> Unit = { viewModel.sendMessage(it) },
    onAttachmentsClick: () -> Unit = {},
    onCommandsClick: () -> Unit = {},
    onCancelAction: () -> Unit = {},
    leadingContent: @Composable RowScope.() -> Unit = {
        IconButton(onClick = onAttachmentsClick) { Icon(Icons.Default.Add, contentDescription = "Attachments") }
        TextButton(onClick = onCommandsClick) { Text("/") }
    },
) {
    Column(modifier = modifier.padding(horizontal = 8.dp)) {
        if (viewModel.messageMode is MessageMode.MessageThread) {
            Text("Reply in thread", style = ChatTheme.typography.body, color = ChatTheme.colors.textSecondary)
        }
        if (viewModel.isShowingCommands) {
            // The store's channels define no commands.
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text("No commands in this channel", style = ChatTheme.typography.body, color = ChatTheme.colors.textSecondary, modifier = Modifier.weight(1f))
                TextButton(onClick = onCancelAction) { Text("Cancel") }
            }
        }
        // Each picked attachment shows as one line of text, giving its type and then its title or
        // image URL, where Stream's composer shows a preview of it.
        viewModel.attachments.forEach { attachment ->
            Text("[${attachment.type ?: "file"}] ${attachment.title ?: attachment.imageUrl.orEmpty()}", style = ChatTheme.typography.body, color = ChatTheme.colors.primaryAccent)
        }
        viewModel.error?.let { Text(it, style = ChatTheme.typography.body, color = Color.Red) }
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            leadingContent()
            TextField(
                value = viewModel.input,
                onValueChange = viewModel::setMessageInput,
                modifier = Modifier.weight(1f),
                placeholder = { Text("Send a message") },
            )
            TextButton(
                onClick = { onSendMessage(viewModel.buildNewMessage()) },
                enabled = viewModel.input.isNotBlank() || viewModel.attachments.isNotEmpty(),
            ) { Text("Send") }
        }
    }
}
