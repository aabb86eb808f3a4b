/*
 * Creator record: id comes from JSON key _id, and missing pictures decode as an empty list.
 */
package com.quanotra.shared.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EventCreatorDto(
    @SerialName("_id") val id: String,
    val name: String,
    val pictures: List<AttachmentDto> = emptyList(),
)
