package app.feed

import kotlin.random.Random

/**
 * Every instance gets a random id, so lists with equal geofences usually compare unequal.
 */
data class GeofenceList(
    val geofences: List<GeofenceData> = emptyList(),
    private val id: Long = Random.nextLong()
)
