package com.quanotra.shared.remote.dto

import kotlinx.serialization.Serializable

/**
 * Event with RSVP DTO - combines an event with the user's RSVP status.
 */
@Serializable
data class EventWithRsvpDto(
    val event: EventDto,
    val userRsvp: RsvpDto? = null
)
