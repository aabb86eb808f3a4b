/*
 * Serializable envelope whose single data field holds the RefreshTokenResponseData payload.
 */
package com.quanotra.shared.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class RefreshTokenResponse(
    val data : RefreshTokenResponseData
)
