/*
 * Serializable envelope whose single data field holds the PostsDataResponse payload.
 */
package com.quanotra.shared.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class PostsResponse(
    val data: PostsDataResponse
)
