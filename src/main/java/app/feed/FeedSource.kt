/*
 * Supplies a user list with the current position, which may be null, and its pages; fetchUsers
 * takes the filters, a page number and a cursor in each call.
 */
package app.feed

import app.model2.Coordinates
import app.model2.UsersList

/**
 * Where a user list loads its pages from.
 */
interface FeedSource {
    suspend fun currentCoordinates(): Coordinates?

    suspend fun fetchUsers(
        coordinates: Coordinates?,
        connectionsOnly: Boolean,
        online: Boolean?,
        sortByDistance: Boolean,
        page: Int,
        query: String?,
        cursor: String?
    ): UsersList
}
