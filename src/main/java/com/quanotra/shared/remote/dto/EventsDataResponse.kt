/*
 * Serializable payload pairing a list of EventPreviewWithRsvpDto items with a Long count.
 */
package com.quanotra.shared.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class EventsDataResponse(
    val events: List<EventPreviewWithRsvpDto>,
    val count: Long
)
