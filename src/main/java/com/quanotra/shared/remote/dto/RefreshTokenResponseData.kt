/*
 * Serializable holder for three required token strings; decoding fails if any key is absent.
 */
package com.quanotra.shared.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class RefreshTokenResponseData(
    val accessToken: String,
    val refreshToken: String,
    val getStreamToken: String
)
