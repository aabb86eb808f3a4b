/*
 * Holds a user list with connection data; count becomes zero when the field is absent.
 */
package com.quanotra.shared.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class UsersDataResponse(
    val users: List<UserWithConnectionDto>,
    val count: Long = 0,
)
