/*
 * Holds one event decoded by kotlinx.serialization, with the serialized key _id read into id and
 * the dates and time zone kept as unparsed strings.
 */
package com.quanotra.shared.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding throws if a property without a default is missing from the input; absent optional ones
 * become null, or an empty list for pictures.
 */
@Serializable
data class EventDto(
    @SerialName("_id") val id: String,
    val name: String,
    val description: String? = null,
    val createdBy: EventCreatorDto? = null,
    val startDate: String,
    val endDate: String? = null,
    val timeZone: String,
    val venue: String? = null,
    val address: String? = null,
    val location: LocationDto? = null,
    val published: Boolean,
    val isConference: Boolean,
    val link: String? = null,
    val rsvpCount: Long,
    val conversationId: String? = null,
    val pictures: List<AttachmentDto> = emptyList(),
    val publicPictureURL: String? = null,
)
