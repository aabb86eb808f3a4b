/*
 * Wraps an EventWithRsvpDto under a top-level "data" field for kotlinx.serialization.
 */
package com.quanotra.shared.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class EventDetailResponse(
    val data: EventWithRsvpDto,
)
