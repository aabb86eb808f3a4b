/*
 * Serializable request body carrying a token, with provider defaulting to "refreshToken".
 */
package com.quanotra.shared.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class RefreshTokenRequest(
    val token : String, // refresh token value
    val provider : String = "refreshToken"
)
