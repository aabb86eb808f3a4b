/*
 * Serializable request body pairing a userId with an initialMessage; both fields are required.
 */
package com.quanotra.shared.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class CreateConversationRequest(val userId: String, val initialMessage: String)
