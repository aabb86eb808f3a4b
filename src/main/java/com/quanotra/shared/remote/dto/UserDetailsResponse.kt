/*
 * Wraps a user and optional connection under the response's data field.
 */
package com.quanotra.shared.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class UserDetailsResponse(
    val data: UserWithConnectionDto,
)
