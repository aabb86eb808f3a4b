/*
 * Serializable holder for lat and lon doubles plus a timeZone string.
 */
package com.quanotra.shared.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class GeocodingDto(
    val lat: Double,
    val lon: Double,
    val timeZone: String
)
