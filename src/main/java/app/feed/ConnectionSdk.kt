package app.feed

import app.model2.BadgeData

/**
 * What ConnectionRepositoryImpl needs from the repository: the badge ids from the server, and
 * clearing a badge from every list that shows it.
 */
interface ConnectionSdk {
    suspend fun fetchConnectionIds(): BadgeData

    fun removeUserConnection(userId: String)

    fun removeEventConnection(eventId: String)
}
