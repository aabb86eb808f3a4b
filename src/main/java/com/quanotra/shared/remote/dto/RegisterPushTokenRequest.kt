/*
 * Request body with a single token field, encoded by kotlinx.serialization.
 */
package com.quanotra.shared.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class RegisterPushTokenRequest(
    val token: String,
)
