// Stands in for EventMapping, DtoMapping and ErrorMapping of Stream's chat SDK
// (io.getstream.chat.android.client.api2.mapping), which the registry does not serve: wire models (DTOs)
// to the app's models and back.
package io.getstream.chat.android.client.api2.mapping

import io.getstream.chat.android.client.api2.model.dto.AttachmentDto
import io.getstream.chat.android.client.api2.model.dto.ChatEventDto
import io.getstream.chat.android.client.api2.model.dto.DownstreamMessageDto
import io.getstream.chat.android.client.api2.model.dto.DownstreamReactionDto
import io.getstream.chat.android.client.api2.model.dto.DownstreamUserDto
import io.getstream.chat.android.client.api2.model.dto.UpstreamConnectedEventDto
import io.getstream.chat.android.client.api2.model.dto.UpstreamUserDto
import io.getstream.chat.android.client.api2.model.response.SocketErrorResponse
import io.getstream.chat.android.client.events.ChatEvent
import io.getstream.chat.android.client.events.ConnectedEvent
import io.getstream.chat.android.client.socket.ErrorResponse
import io.getstream.chat.android.client.socket.SocketErrorMessage
import io.getstream.chat.android.models.Attachment
import io.getstream.chat.android.models.Message
import io.getstream.chat.android.models.Reaction
import io.getstream.chat.android.models.User

/** Socket event frames to events. */
class EventMapping {
    /**
     * Every frame other than a "health.check" that carries me becomes one plain ChatEvent here,
     * unlike the SDK, which builds a dedicated event class for each type (NewMessageEvent,
     * ReactionNewEvent and so on); a "health.check" without me also comes out as a plain
     * ChatEvent.
     */
    fun mapEvent(dto: ChatEventDto): ChatEvent {
        val me = dto.me
        return if (dto.type == "health.check" && me != null) {
            ConnectedEvent(dto.createdAt.date, me.toDomain(), dto.connectionId.orEmpty())
        } else {
            ChatEvent(
                type = dto.type,
                createdAt = dto.createdAt.date,
                cid = dto.cid,
                user = dto.user?.toDomain(),
                message = dto.message?.toDomain(),
                reaction = dto.reaction?.toDomain(),
            )
        }
    }

    private fun DownstreamUserDto.toDomain() = User(id, name.orEmpty(), image.orEmpty(), extraData)

    private fun AttachmentDto.toDomain() = Attachment(type, title, imageUrl, extraData)

    private fun DownstreamReactionDto.toDomain() = Reaction(messageId, type, score, userId, user?.toDomain(), createdAt, extraData)

    private fun DownstreamMessageDto.toDomain() = Message(
        id = id,
        cid = cid,
        text = text,
        user = user.toDomain(),
        parentId = parentId,
        attachments = attachments.map { it.toDomain() },
        mentionedUsers = mentionedUsers.map { it.toDomain() },
        reactionCounts = reactionCounts,
        ownReactions = ownReactions.map { it.toDomain() },
        createdAt = createdAt,
        extraData = extraData,
    )
}

/** Events to the frames the client sends. */
class DtoMapping {
    fun toConnectedEventDto(event: ConnectedEvent): UpstreamConnectedEventDto =
        UpstreamConnectedEventDto(
            type = event.type,
            createdAt = event.createdAt,
            me = UpstreamUserDto(event.me.id, event.me.name, event.me.image, event.me.extraData),
            connectionId = event.connectionId,
        )
}

/** Error frames to errors. */
object ErrorMapping {
    fun mapErrorResponse(dto: SocketErrorResponse.ErrorResponse): ErrorResponse =
        ErrorResponse(code = dto.code, message = dto.message, statusCode = dto.statusCode)

    fun mapSocketError(dto: SocketErrorResponse): SocketErrorMessage =
        SocketErrorMessage(dto.error?.let(::mapErrorResponse))
}
