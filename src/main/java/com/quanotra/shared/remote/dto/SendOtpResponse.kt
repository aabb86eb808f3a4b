/*
 * Wraps the send-OTP reply, whose payload sits under a data field.
 */
package com.quanotra.shared.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class SendOtpResponse(
    val data: SendOtpResponseData
)
