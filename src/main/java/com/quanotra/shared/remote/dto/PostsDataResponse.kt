/*
 * Models a JSON response body whose posts field decodes into a list of PostDto items.
 */
package com.quanotra.shared.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class PostsDataResponse(val posts: List<PostDto>)
