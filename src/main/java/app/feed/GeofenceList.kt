/*
 * The random id keeps lists with the same geofences unequal.
 */
package app.feed

import app.model2.Geofence
import kotlin.random.Random

data class GeofenceList(
    val geofences: List<Geofence> = emptyList(),
    private val id: Long = Random.nextLong()
)
