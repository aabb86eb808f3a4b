/*
 * Serializable envelope whose single data field carries the profile as UserDto.
 */
package com.quanotra.shared.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class ProfileDetailsResponse(
    val data: UserDto
)
