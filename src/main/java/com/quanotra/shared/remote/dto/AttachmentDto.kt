/*
 * Serializable payload that describes an attachment by its URL, MIME type, storage bucket and key.
 */
package com.quanotra.shared.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class AttachmentDto(
    val url: String,
    val mimeType: String,
    val bucket: String,
    val key: String,
)
