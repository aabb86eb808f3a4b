/*
 * Serializable payload that carries only one required blockedUserId string.
 */
package com.quanotra.shared.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class BlockUserRequest(
    val blockedUserId: String
)
