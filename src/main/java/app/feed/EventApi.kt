/*
 * Fetches the event previews around one position in a single suspending call.
 */
package app.feed

import app.model2.Coordinates
import app.model2.EventPreviews

interface EventApi {
    suspend fun fetchEventPreviews(coordinates: Coordinates): EventPreviews
}
