/*
 * Wraps a users-count payload under a top-level data field for kotlinx deserialization.
 */
package com.quanotra.shared.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class UsersCountResponse(
    val data: UsersCountDto,
)
