// Stands in for the wire models (DTOs) of Stream's chat SDK (io.getstream.chat.android.client.api2.model.dto),
// which the registry does not serve: users, members, messages, attachments, reactions and channels as
// the chat server receives (Upstream) and sends (Downstream) them. Each DTO's extraData holds the JSON
// fields it does not name; the adapters of parser2.adapters read and write them.
package io.getstream.chat.android.client.api2.model.dto

import io.getstream.chat.android.client.api2.model.dto.utils.internal.ExactDate
import java.util.Date

data class DownstreamUserDto(
    val id: String,
    val name: String? = null,
    val image: String? = null,
    val extraData: Map<String, Any> = emptyMap(),
)

data class UpstreamUserDto(
    val id: String,
    val name: String? = null,
    val image: String? = null,
    val extraData: Map<String, Any> = emptyMap(),
)

data class DownstreamMemberDto(
    val user: DownstreamUserDto,
    val createdAt: Date? = null,
    val channelRole: String? = null,
    val extraData: Map<String, Any> = emptyMap(),
)

data class UpstreamMemberDto(
    val user: UpstreamUserDto,
    val channelRole: String? = null,
    val extraData: Map<String, Any> = emptyMap(),
)

/** A member to add: its user id and role only. */
data class UpstreamMemberDataDto(
    val userId: String,
    val channelRole: String? = null,
    val extraData: Map<String, Any> = emptyMap(),
)

data class AttachmentDto(
    val type: String? = null,
    val title: String? = null,
    val imageUrl: String? = null,
    val extraData: Map<String, Any> = emptyMap(),
)

data class DownstreamReactionDto(
    val messageId: String,
    val userId: String,
    val type: String,
    val score: Int = 1,
    val user: DownstreamUserDto? = null,
    val createdAt: Date? = null,
    val extraData: Map<String, Any> = emptyMap(),
)

data class UpstreamReactionDto(
    val messageId: String,
    val type: String,
    val score: Int = 1,
    val extraData: Map<String, Any> = emptyMap(),
)

/** Why the server's moderation changed or bounced a message. */
data class DownstreamModerationDetailsDto(
    val originalText: String? = null,
    val action: String? = null,
    val errorMsg: String? = null,
    val extraData: Map<String, Any> = emptyMap(),
)

data class DownstreamMessageDto(
    val id: String,
    val cid: String,
    val text: String = "",
    val user: DownstreamUserDto,
    val parentId: String? = null,
    val attachments: List<AttachmentDto> = emptyList(),
    val mentionedUsers: List<DownstreamUserDto> = emptyList(),
    val reactionCounts: Map<String, Int> = emptyMap(),
    val ownReactions: List<DownstreamReactionDto> = emptyList(),
    val createdAt: Date? = null,
    val moderationDetails: DownstreamModerationDetailsDto? = null,
    val extraData: Map<String, Any> = emptyMap(),
)

data class UpstreamMessageDto(
    val id: String,
    val cid: String,
    val text: String = "",
    val parentId: String? = null,
    val attachments: List<AttachmentDto> = emptyList(),
    val mentionedUsers: List<String> = emptyList(),
    val extraData: Map<String, Any> = emptyMap(),
)

data class DownstreamChannelDto(
    val cid: String,
    val id: String,
    val type: String,
    val name: String? = null,
    val image: String? = null,
    val createdBy: DownstreamUserDto? = null,
    val memberCount: Int = 0,
    val members: List<DownstreamMemberDto> = emptyList(),
    val disabled: Boolean = false,
    val lastMessageAt: Date? = null,
    val createdAt: Date? = null,
    val extraData: Map<String, Any> = emptyMap(),
)

data class UpstreamChannelDto(
    val cid: String,
    val id: String,
    val type: String,
    val name: String? = null,
    val image: String? = null,
    val members: List<UpstreamMemberDto> = emptyList(),
    val disabled: Boolean = false,
    val extraData: Map<String, Any> = emptyMap(),
)

/** An event frame of the chat socket; "health.check" with [me] is the connection's first. */
data class ChatEventDto(
    val type: String,
    val createdAt: ExactDate,
    val cid: String? = null,
    val user: DownstreamUserDto? = null,
    val me: DownstreamUserDto? = null,
    val message: DownstreamMessageDto? = null,
    val reaction: DownstreamReactionDto? = null,
    val connectionId: String? = null,
)

/** The connected event as the client sends it back. */
data class UpstreamConnectedEventDto(
    val type: String,
    val createdAt: Date,
    val me: UpstreamUserDto,
    val connectionId: String,
)
