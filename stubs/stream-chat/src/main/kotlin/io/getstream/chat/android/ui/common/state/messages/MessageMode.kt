// Stands in for MessageMode of Stream's chat SDK (io.getstream.chat.android.ui.common.state.messages),
// which the registry does not serve: whether the message screens show the channel or one thread.
package io.getstream.chat.android.ui.common.state.messages

import io.getstream.chat.android.models.Message

sealed class MessageMode {
    /** The channel's messages. */
    data object Normal : MessageMode()

    /** The replies to [parentMessage]. */
    data class MessageThread(val parentMessage: Message) : MessageMode()
}
