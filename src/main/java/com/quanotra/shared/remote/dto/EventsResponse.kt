/*
 * Serializable wrapper that nests an EventsDataResponse under a single data property.
 */
package com.quanotra.shared.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class EventsResponse(
    val data: EventsDataResponse
)
