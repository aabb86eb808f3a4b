package chatui

import android.content.Context
import app.display.previewText
import io.getstream.chat.android.compose.ui.util.MessagePreviewFormatter
import io.getstream.chat.android.models.Message
import io.getstream.chat.android.models.User

/**
 * The one-line preview of a message, as the channel list writes a channel's last message: its
 * text, or its attachments when it has none; in group and event chats a message of another member
 * starts with that member's name.
 */
class ChatMessagePreviewFormatter(context: Context) : MessagePreviewFormatter {
    override fun formatMessagePreview(message: Message, currentUser: User?): String {
        val body = message.previewText() ?: return ""
        val channelType = message.cid.substringBefore(':')
        val prefix = if (message.user.id != currentUser?.id && channelType != "messaging") "${message.user.name}: " else ""
        return prefix + body
    }
}
