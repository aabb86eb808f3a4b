/*
 * Mutable holder pairing a channel with its controller; both start null.
 */
package app.groupchat

import app.feed.GroupChatController

import io.getstream.chat.android.models.Channel

data class GroupChatFlow(
    var channel: Channel? = null,
    var repository: GroupChatController? = null,
)
