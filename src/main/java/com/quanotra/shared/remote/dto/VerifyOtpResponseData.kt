/*
 * Carries the verified user, the access and refresh tokens, the getStreamToken, and whether
 * verification completed a signup.
 */
package com.quanotra.shared.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class VerifyOtpResponseData(
    val user: UserDto,
    val accessToken: String,
    val refreshToken: String,
    val getStreamToken: String,
    val isSignup: Boolean,
)
