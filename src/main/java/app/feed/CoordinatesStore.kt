package app.feed

import app.model2.Coordinates
import kotlinx.coroutines.flow.StateFlow

/**
 * Events around the places asked for so far, for the map.
 */
interface CoordinatesStore {
    val eventPreviews: StateFlow<EventPreviewMapList>

    fun fetchEvents(coordinates: Coordinates)
}
