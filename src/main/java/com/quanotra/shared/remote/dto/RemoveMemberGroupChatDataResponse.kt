/*
 * Serializable wrapper that nests a RemoveMemberGroupChatResponse under a data key.
 */
package com.quanotra.shared.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class RemoveMemberGroupChatDataResponse(
    val data: RemoveMemberGroupChatResponse
)
