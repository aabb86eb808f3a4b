/*
 * Serializable wrapper that holds one group chat DTO under the groupChat key.
 */
package com.quanotra.shared.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class GroupChatResponse(
    val groupChat: GroupChatDto,
)
