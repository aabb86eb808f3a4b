/*
 * Serializable wrapper that nests a UsersDataResponse under a single data property.
 */
package com.quanotra.shared.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class FeedResponse(val data: UsersDataResponse)
