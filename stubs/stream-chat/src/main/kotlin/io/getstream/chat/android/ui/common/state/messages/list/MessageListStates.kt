// Stands in for MessageOptionItemVisibility and the message list state of Stream's chat SDK
// (io.getstream.chat.android.ui.common.state.messages.list), which the registry does not serve.
package io.getstream.chat.android.ui.common.state.messages.list

import io.getstream.chat.android.models.Message

/** Which options a message's menu offers. */
data class MessageOptionItemVisibility(
    val isFlagMessageVisible: Boolean = true,
    val isPinMessageVisible: Boolean = true,
    val isMuteUserVisible: Boolean = true,
)

/** The messages a message list shows, oldest first; [parentMessageId] is set in a thread. */
data class MessageListState(
    val messages: List<Message> = emptyList(),
    val parentMessageId: String? = null,
    val isLoading: Boolean = true,
)
