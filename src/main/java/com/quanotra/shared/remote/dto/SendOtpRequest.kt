/*
 * Builds the serializable body for sending an OTP. The private constructor makes callers use the
 * two factories, and each factory fixes the provider string to match its recipient kind.
 */
package com.quanotra.shared.remote.dto

import kotlinx.serialization.Serializable
import app.model2.AuthMode

@Serializable
class SendOtpRequest private constructor(
    val recipient: String,
    val reason: String,
    val provider: String
) {
    companion object {
        /**
         * Stores reason.value rather than the AuthMode itself, so the serialized reason field is a
         * plain string.
         */
        fun createWithEmail(email: String, reason: AuthMode) : SendOtpRequest {
            return SendOtpRequest(
                recipient = email,
                reason = reason.value,
                provider = "email"
            )
        }

        fun createWithNostr(pubKey: String, reason: AuthMode) : SendOtpRequest {
            return SendOtpRequest(
                recipient = pubKey,
                reason = reason.value,
                provider = "nostr"
            )
        }
    }
}
