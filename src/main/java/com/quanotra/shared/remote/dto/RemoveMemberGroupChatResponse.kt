/*
 * Serializable payload whose groupChat value may be JSON null, decoded as a GroupChatDto
 * otherwise.
 */
package com.quanotra.shared.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class RemoveMemberGroupChatResponse(
    val groupChat: GroupChatDto?
)
