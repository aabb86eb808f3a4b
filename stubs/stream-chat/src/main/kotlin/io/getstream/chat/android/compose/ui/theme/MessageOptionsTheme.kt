// Stands in for MessageOptionsTheme of Stream's chat SDK (io.getstream.chat.android.compose.ui.theme),
// which the registry does not serve: which options the message menus offer (read as
// ChatTheme.messageOptionsTheme).
package io.getstream.chat.android.compose.ui.theme

import io.getstream.chat.android.ui.common.state.messages.list.MessageOptionItemVisibility

data class MessageOptionsTheme(
    val optionVisibility: MessageOptionItemVisibility,
) {
    companion object {
        fun defaultTheme(optionVisibility: MessageOptionItemVisibility = MessageOptionItemVisibility()): MessageOptionsTheme =
            MessageOptionsTheme(optionVisibility)
    }
}
