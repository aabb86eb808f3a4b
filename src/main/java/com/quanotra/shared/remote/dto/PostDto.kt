/*
 * Decodes one post from JSON, mapping the keys _id and createdBy to id and author; createdAt is
 * kept as a plain string.
 */
package com.quanotra.shared.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PostDto(
    @SerialName("_id")
    val id: String,
    val textContent: String,
    val geofenceId: String,
    val pictures: List<AttachmentDto>,
    @SerialName("createdBy")
    val author: AuthorDto,
    val createdAt: String
)
