// Stands in for the channel model of Stream's chat SDK (io.getstream.chat.android.models), which the
// registry does not serve. A snapshot of one channel as one user sees it (membership, unread count).
package io.getstream.chat.android.models

import java.util.Date

/**
 * A channel of type [type] ("messaging", "group", "event"...) and id [id]. [membership] is the viewing
 * user's own membership (null when not a member), [unreadCount] the messages of others after that user's
 * last read, [messages] the latest messages, oldest first.
 */
data class Channel(
    val id: String = "",
    val type: String = "",
    val name: String = "",
    val image: String = "",
    val createdBy: User = User(),
    val members: List<Member> = emptyList(),
    val memberCount: Int = 0,
    val membership: Member? = null,
    val messages: List<Message> = emptyList(),
    val unreadCount: Int = 0,
    val lastMessageAt: Date? = null,
    val createdAt: Date? = null,
    val disabled: Boolean = false,
    val extraData: Map<String, Any> = emptyMap(),
) {
    val cid: String get() = "$type:$id"

    val hasUnread: Boolean get() = unreadCount > 0
}
