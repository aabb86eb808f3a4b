/*
 * Fetches the geofences around one position in a single suspending call.
 */
package app.feed

import app.model2.Coordinates
import app.model2.Geofence

interface GeofenceFetcher {
    suspend fun fetchGeofences(coordinates: Coordinates): List<Geofence>
}
