/*
 * Latitude and longitude in degrees, which give great-circle distances by the haversine formula on
 * a spherical Earth.
 */
package app.model2

import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

data class Coordinates(val latitude: Double, val longitude: Double) {
    /**
     * Great-circle distance in kilometres; null when there is nothing to measure from.
     */
    fun distanceTo(other: Coordinates?): Double? {
        if (other == null) return null
        val dLat = Math.toRadians(other.latitude - latitude)
        val dLon = Math.toRadians(other.longitude - longitude)
        // a is the haversine of the central angle; points one degree of latitude apart give 2 ×
        // 6371 × asin(sin 0.5°) ≈ 111.2 km.
        val a = sin(dLat / 2) * sin(dLat / 2) +
            cos(Math.toRadians(latitude)) * cos(Math.toRadians(other.latitude)) * sin(dLon / 2) * sin(dLon / 2)
        return 2 * EARTH_RADIUS_KM * asin(sqrt(a))
    }

    private companion object {
        /**
         * The Earth's mean radius, which sets the unit of every result.
         */
        const val EARTH_RADIUS_KM = 6371.0
    }
}
