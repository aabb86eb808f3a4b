/*
 * Inner object under the response's "data" key, holding the geofences array.
 */
package com.quanotra.shared.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class GeofencesDataResponse(
    val geofences: List<GeofenceDto>,
)
