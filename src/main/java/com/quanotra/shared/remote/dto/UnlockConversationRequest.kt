package com.quanotra.shared.remote.dto

import kotlinx.serialization.Serializable

/**
 * Request body that sets a conversation's status, `established` by default.
 */
@Serializable
data class UnlockConversationRequest(
    val status: String = "established",
)
