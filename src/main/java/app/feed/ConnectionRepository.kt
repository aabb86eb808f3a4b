package app.feed

import kotlinx.coroutines.flow.StateFlow

/**
 * The "new" badges: ids of new members and new events that the current user has not looked at
 * yet, and whether any of each kind is left.
 */
interface ConnectionRepository {
    fun loadConnectionIds()

    fun removeUserConnection(userId: String)

    fun removeEventConnection(eventId: String)

    fun observeUsers(): StateFlow<Boolean>

    fun observeEvents(): StateFlow<Boolean>

    val eventConnections: Set<String>

    val userConnections: Set<String>
}
