package app.groupchat

import app.feed.GroupChatRepository

import io.getstream.chat.android.models.Channel

/**
 * Mutable holder. Both fields stay null until assigned, so readers must handle null.
 */
data class GroupChatFlow(
    var channel: Channel? = null,
    var repository: GroupChatRepository? = null,
)
