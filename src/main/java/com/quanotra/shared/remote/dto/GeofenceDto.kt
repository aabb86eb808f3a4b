/*
 * Decodes one geofence from JSON, reading id from the "_id" key; contentTypes, picture and
 * lastPost accept JSON null.
 */
package com.quanotra.shared.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GeofenceDto(
    @SerialName("_id") val id: String,
    val name: String,
    val contentTypes: List<String>?,
    val picture: AttachmentDto?,
    val lastPost: GeofenceLastPostDto?,
)
