// Stands in for the dialogs and the attachment picker of Stream's chat SDK
// (io.getstream.chat.android.compose.ui.messages), which the registry does not serve: plain composables
// over the message view models and the in-memory chat store.
package io.getstream.chat.android.compose.ui.messages

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.getstream.chat.android.compose.ui.theme.ChatTheme
import io.getstream.chat.android.compose.viewmodel.messages.AttachmentsPickerViewModel
import io.getstream.chat.android.compose.viewmodel.messages.MessageComposerViewModel
import io.getstream.chat.android.compose.viewmodel.messages.MessageListViewModel
import io.getstream.chat.android.models.Attachment

/** Why the channel could not be opened (it does not exist, the user may not see it...), until dismissed. */
@Composable
fun MessageDialogs(listViewModel: MessageListViewModel) {
    val error = listViewModel.error ?: return
    AlertDialog(
        onDismissRequest = listViewModel::dismissError,
        confirmButton = { TextButton(onClick = listViewModel::dismissError) { Text("OK") } },
        title = { Text("Chat unavailable") },
        text = { Text(error) },
    )
}

/**
 * Asks what to do with a message that moderation bounced. The store moderates nothing, so no message
 * is ever bounced and this shows nothing.
 */
@Composable
fun MessageModerationDialog(
    listViewModel: MessageListViewModel,
    composerViewModel: MessageComposerViewModel,
    skipPushNotification: Boolean,
    skipEnrichUrl: Boolean,
) {
}

/** The dialogs of polls. The store holds no polls, so there is never one to show. */
@Composable
fun PollDialogs(listViewModel: MessageListViewModel, showAnonymousAvatar: Boolean) {
}

/**
 * While the picker is open: a link (an image when it ends like one) to attach to the next message of
 * the composer.
 */
@Composable
fun AttachmentsPickerMenu(
    listViewModel: MessageListViewModel,
    attachmentsPickerViewModel: AttachmentsPickerViewModel,
    composerViewModel: MessageComposerViewModel,
) {
    if (!attachmentsPickerViewModel.isShowingAttachments) return
    var link by remember { mutableStateOf("") }
    Surface(color = ChatTheme.colors.appBackground, modifier = Modifier.fillMaxWidth()) {
        Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text("Attach a link", style = ChatTheme.typography.bodyBold, color = ChatTheme.colors.textPrimary)
            TextField(value = link, onValueChange = { link = it }, modifier = Modifier.fillMaxWidth(), placeholder = { Text("https://") })
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                TextButton(onClick = { attachmentsPickerViewModel.changeAttachmentState(false) }) { Text("Cancel") }
                TextButton(
                    enabled = link.isNotBlank(),
                    onClick = {
                        val url = link.trim()
                        val isImage = url.substringAfterLast('.').lowercase() in setOf("png", "jpg", "jpeg", "gif", "webp")
                        composerViewModel.addSelectedAttachments(listOf(Attachment(type = if (isImage) "image" else "link", title = url, imageUrl = url.takeIf { isImage })))
                        attachmentsPickerViewModel.changeAttachmentState(false)
                    },
                ) { Text("Attach") }
            }
        }
    }
}
