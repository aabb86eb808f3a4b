/*
 * Serializable DTO carrying only a required name string.
 */
package com.quanotra.shared.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class PlaceDto(
    val name: String,
)
