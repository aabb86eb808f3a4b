/*
 * Serializable envelope that nests a group chat response under a JSON data key.
 */
package com.quanotra.shared.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class GroupChatDataResponse(
    val data: GroupChatResponse,
)
