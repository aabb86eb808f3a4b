/*
 * Decodes a geofence's latest post; id comes from "_id", and createdAt stays a string.
 */
package com.quanotra.shared.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GeofenceLastPostDto(
    @SerialName("_id") val id: String,
    val createdAt: String,
)
