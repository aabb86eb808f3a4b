package com.quanotra.shared.remote.dto

import kotlinx.serialization.Serializable

/**
 * Top-level envelope for a created post.
 * The post record is wrapped inside `data.post`.
 */
@Serializable
data class CreatePostResponse(
    val data: CreatePostDataResponse,
)
