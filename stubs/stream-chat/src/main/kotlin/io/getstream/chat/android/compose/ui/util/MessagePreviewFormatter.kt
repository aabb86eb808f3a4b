// Stands in for MessagePreviewFormatter of Stream's chat SDK (io.getstream.chat.android.compose.ui.util),
// which the registry does not serve: the one-line preview of a channel's last message.
package io.getstream.chat.android.compose.ui.util

import io.getstream.chat.android.models.Message
import io.getstream.chat.android.models.User

fun interface MessagePreviewFormatter {
    fun formatMessagePreview(message: Message, currentUser: User?): String

    companion object {
        /** "You: text" for the user's own messages, "Name: text" for others'; attachments when there is no text. */
        val Default = MessagePreviewFormatter { message, currentUser ->
            val sender = if (message.user.id == currentUser?.id) "You" else message.user.name.ifEmpty { message.user.id }
            val body = message.text.ifBlank { message.attachments.mapNotNull { it.title ?: it.type }.joinToString() }
            "$sender: $body"
        }
    }
}
