/*
 * Serializable body carrying a post's new content; outside code builds it only through create.
 */
package com.quanotra.shared.remote.dto

import kotlinx.serialization.Serializable

@Serializable
class EditPostRequest private constructor(
    val content: String,
) {
    companion object {
        fun create(content: String): EditPostRequest = EditPostRequest(content = content)
    }
}
