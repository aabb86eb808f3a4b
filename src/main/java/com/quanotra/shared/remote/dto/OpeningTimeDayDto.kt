/*
 * Serializable day entry pairing the h24 flag with a list of OpeningTimeSlotDto values.
 */
package com.quanotra.shared.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class OpeningTimeDayDto(
    val h24: Boolean,
    val hours: List<OpeningTimeSlotDto>,
)
