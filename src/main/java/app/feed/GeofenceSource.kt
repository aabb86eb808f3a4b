package app.feed

import app.model2.Coordinates
import app.model2.Geofence
import kotlinx.coroutines.flow.StateFlow

/**
 * The geofences (local feeds) around the user's last known position.
 */
interface GeofenceSource {
    val flow: StateFlow<GeofenceList>

    /** The geofences of the last successful load; empty before it. */
    val geofences: List<Geofence>

    fun load(coordinates: Coordinates)
}
