/*
 * Serializable slot of four plain integers (fromH, fromM, toH, toM), with no range checks.
 */
package com.quanotra.shared.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class OpeningTimeSlotDto(
    val fromH: Int,
    val fromM: Int,
    val toH: Int,
    val toM: Int,
)
