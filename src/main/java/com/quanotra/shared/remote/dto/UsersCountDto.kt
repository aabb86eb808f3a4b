/*
 * Holds a user count as a Long for kotlinx serialization.
 */
package com.quanotra.shared.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class UsersCountDto(
    val count: Long,
)
