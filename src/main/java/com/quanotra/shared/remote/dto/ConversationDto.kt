/*
 * The JSON key _id maps to conversationId, and both fields are required when decoding.
 */
package com.quanotra.shared.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ConversationDto(@SerialName("_id") val conversationId: String, val status: String)
