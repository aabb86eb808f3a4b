/*
 * Holds the JSON shape of an event summary decoded with kotlinx.serialization, nesting location
 * and attachment DTOs.
 */
package com.quanotra.shared.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON key _id fills id, and keys with defaults may be absent, while id, name, startDate,
 * timeZone, published and isConference must be present or decoding fails.
 */
@Serializable
data class EventPreviewDto(
    @SerialName("_id") val id: String,
    val name: String,
    val description: String? = null,
    val createdBy: String? = null,
    val startDate: String,
    val endDate: String? = null,
    val timeZone: String,
    val venue: String? = null,
    val address: String? = null,
    val location: LocationDto? = null,
    val published: Boolean,
    val isConference: Boolean,
    val link: String? = null,
    val pictures: List<AttachmentDto> = emptyList(),
    val publicPictureURL: String? = null
)
