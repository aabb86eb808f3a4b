/*
 * Gives an event search the user's position, the current user's id, and pages of events by page
 * number and filters.
 */
package app.feed

import app.model2.Coordinates
import app.model2.EventPreviews

interface SearchSdk {
    suspend fun currentCoordinates(): Coordinates?

    suspend fun currentUserId(): String

    suspend fun fetchEvents(page: Int, filters: EventListFilters): EventPreviews
}
