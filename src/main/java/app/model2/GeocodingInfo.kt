/*
 * Pairs coordinates with a time zone held as a plain string.
 */
package app.model2

data class GeocodingInfo(
    val coordinates: Coordinates,
    val timeZone: String
)
