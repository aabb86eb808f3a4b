/*
 * Wraps the conversation returned for an unlock request in a `data` field.
 */
package com.quanotra.shared.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class UnlockConversationResponse(
    val data: ConversationDto,
)
