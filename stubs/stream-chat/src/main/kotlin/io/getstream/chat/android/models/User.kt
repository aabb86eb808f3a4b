// Stands in for the user and member models of Stream's chat SDK (io.getstream.chat.android.models),
// which the registry does not serve. Snapshots that the in-memory chat store hands out.
package io.getstream.chat.android.models

import java.util.Date

/** A chat user; extraData holds the app's own fields (badge, merchant...). */
data class User(
    val id: String = "",
    val name: String = "",
    val image: String = "",
    val extraData: Map<String, Any> = emptyMap(),
    val channelMutes: List<ChannelMute> = emptyList(),
)

/** A channel that a user muted. */
data class ChannelMute(val channel: Channel?)

/** A member of a channel, with the time it joined. */
data class Member(
    val user: User = User(),
    val createdAt: Date? = null,
) {
    val userId: String get() = user.id
}
