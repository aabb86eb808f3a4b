/*
 * Wraps the OTP verification result under a top-level data field for deserialization.
 */
package com.quanotra.shared.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class VerifyOtpResponse(
    val data: VerifyOtpResponseData,
)
