// Stands in for ChatEvent and ConnectedEvent of Stream's chat SDK (io.getstream.chat.android.client.events),
// which the registry does not serve: what the in-memory chat store tells the connected clients.
package io.getstream.chat.android.client.events

import io.getstream.chat.android.models.Message
import io.getstream.chat.android.models.Reaction
import io.getstream.chat.android.models.User
import java.util.Date

/**
 * Something that happened in channel [cid]: [type] is "message.new", "reaction.new", "message.read",
 * "member.added", "notification.added_to_channel"...; [user] did it.
 */
open class ChatEvent(
    val type: String,
    val createdAt: Date,
    val cid: String? = null,
    val user: User? = null,
    val message: Message? = null,
    val reaction: Reaction? = null,
)

/** The connection of user [me] is up. */
class ConnectedEvent(
    createdAt: Date,
    val me: User,
    val connectionId: String,
) : ChatEvent("health.check", createdAt, user = me)
