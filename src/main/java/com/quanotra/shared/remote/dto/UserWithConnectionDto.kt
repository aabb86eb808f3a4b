package com.quanotra.shared.remote.dto

import kotlinx.serialization.Serializable

/**
 * Contains user info and an optional connection.
 */
@Serializable
data class UserWithConnectionDto(
    val user: UserDto,
    val connection: ConnectionDto? = null,
)
