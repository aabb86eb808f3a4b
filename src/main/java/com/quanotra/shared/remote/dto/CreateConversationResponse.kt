package com.quanotra.shared.remote.dto

import kotlinx.serialization.Serializable

/**
 * Top-level envelope for a created conversation.
 * The connection record is wrapped inside `data`.
 */
@Serializable
data class CreateConversationResponse(
    val data: ConnectionDto,
)
