package com.quanotra.shared.remote.dto

import kotlinx.serialization.Serializable

/**
 * Event Preview with RSVP DTO - wraps an event preview.
 */
@Serializable
data class EventPreviewWithRsvpDto(
    val event: EventPreviewDto
)
