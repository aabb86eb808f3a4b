/*
 * Serializable location whose coordinates arrive as a plain list of doubles.
 */
package com.quanotra.shared.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class LocationDto(
    val coordinates: List<Double>,
)
