/*
 * Reads the OTP id from the JSON key _id into otpId.
 */
package com.quanotra.shared.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SendOtpResponseData(
    @SerialName("_id") val otpId: String
)
