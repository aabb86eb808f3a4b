/*
 * Serializable group chat record carrying its channel, name, image, members with connection data,
 * admins as strings, and a flag stored under the JSON key public.
 */
package com.quanotra.shared.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GroupChatDto(
    val id: String,
    val channelId: String,
    val name: String,
    val image: String,
    val members: List<UserWithConnectionDto>,
    val admins: List<String>,
    @SerialName("public")
    val `public`: Boolean,
)
