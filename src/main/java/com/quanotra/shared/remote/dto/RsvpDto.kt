/*
 * Carries only an identifier, mapped to the serialized field _id.
 */
package com.quanotra.shared.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RsvpDto(
    @SerialName("_id") val id: String,
)
