/*
 * Outer envelope whose required "data" key wraps the list of geofences.
 */
package com.quanotra.shared.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class GeofencesResponse(
    val data: GeofencesDataResponse,
)
