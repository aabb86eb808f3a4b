/*
 * Deserializable response whose single data field holds the returned EventDto.
 */
package com.quanotra.shared.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class UpdateEventResponse(
    val data: EventDto,
)
