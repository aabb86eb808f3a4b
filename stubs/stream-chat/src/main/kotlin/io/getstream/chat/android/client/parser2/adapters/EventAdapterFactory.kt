// Stands in for EventAdapterFactory of Stream's chat SDK (io.getstream.chat.android.client.parser2.adapters),
// which the registry does not serve: Moshi adapters for what comes and goes over the chat socket, i.e.
// event frames (ChatEventDto, UpstreamConnectedEventDto) and error frames (SocketErrorResponse).
package io.getstream.chat.android.client.parser2.adapters

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import io.getstream.chat.android.client.api2.model.dto.ChatEventDto
import io.getstream.chat.android.client.api2.model.dto.UpstreamConnectedEventDto
import io.getstream.chat.android.client.api2.model.response.SocketErrorResponse
import java.lang.reflect.Type

class EventAdapterFactory : JsonAdapter.Factory {

    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        if (annotations.isNotEmpty()) return null
        val maps = moshi.adapter<JsonMap>(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java))
        return when (type) {
            // Every event frame, whatever its type, becomes this one ChatEventDto, and chatEvent
            // keeps only the keys it names, so the rest of the frame is lost. The SDK's adapter
            // instead picks a concrete event DTO by the frame's type.
            ChatEventDto::class.java -> MapAdapter(maps, ::chatEvent, ::chatEventJson)
            UpstreamConnectedEventDto::class.java -> MapAdapter(maps, ::connectedEvent, ::connectedEventJson)
            SocketErrorResponse::class.java -> MapAdapter(maps, ::socketError, ::socketErrorJson)
            SocketErrorResponse.ErrorResponse::class.java -> MapAdapter(maps, ::errorResponse, ::errorResponseJson)
            else -> null
        }
    }

    private class MapAdapter<T : Any>(
        private val maps: JsonAdapter<JsonMap>,
        private val read: (JsonMap) -> T,
        private val write: (T) -> Map<String, Any?>,
    ) : JsonAdapter<T>() {
        override fun fromJson(reader: JsonReader): T? = maps.fromJson(reader)?.let(read)

        override fun toJson(writer: JsonWriter, value: T?) {
            if (value == null) writer.nullValue() else maps.toJson(writer, write(value))
        }
    }

    private fun chatEvent(json: JsonMap) = ChatEventDto(
        type = json.required("type"),
        createdAt = ExactDateAdapter.parse(json.required("created_at"))
            ?: throw JsonDataException("Unreadable created_at '${json["created_at"]}'"),
        cid = json.string("cid"),
        user = json.obj("user")?.let(DownstreamUserDtoAdapter::fromJson),
        me = json.obj("me")?.let(DownstreamUserDtoAdapter::fromJson),
        message = json.obj("message")?.let(DownstreamMessageDtoAdapter::fromJson),
        reaction = json.obj("reaction")?.let(DownstreamReactionDtoAdapter::fromJson),
        connectionId = json.string("connection_id"),
    )

    private fun chatEventJson(dto: ChatEventDto) = jsonOf(
        emptyMap(),
        "type" to dto.type,
        "created_at" to dto.createdAt.rawDate,
        "cid" to dto.cid,
        "user" to dto.user?.let(DownstreamUserDtoAdapter::toJson),
        "me" to dto.me?.let(DownstreamUserDtoAdapter::toJson),
        "message" to dto.message?.let(DownstreamMessageDtoAdapter::toJson),
        "reaction" to dto.reaction?.let(DownstreamReactionDtoAdapter::toJson),
        "connection_id" to dto.connectionId,
    )

    private fun connectedEvent(json: JsonMap) = UpstreamConnectedEventDto(
        type = json.required("type"),
        createdAt = json.date("created_at") ?: throw JsonDataException("Unreadable created_at '${json["created_at"]}'"),
        me = UpstreamUserDtoAdapter.fromJson(json.obj("me") ?: throw JsonDataException("Required value 'me' missing")),
        connectionId = json.required("connection_id"),
    )

    private fun connectedEventJson(dto: UpstreamConnectedEventDto) = jsonOf(
        emptyMap(),
        "type" to dto.type,
        "created_at" to dto.createdAt.json(),
        "me" to UpstreamUserDtoAdapter.toJson(dto.me),
        "connection_id" to dto.connectionId,
    )

    private fun socketError(json: JsonMap) = SocketErrorResponse(json.obj("error")?.let(::errorResponse))

    private fun socketErrorJson(dto: SocketErrorResponse) = jsonOf(emptyMap(), "error" to dto.error?.let(::errorResponseJson))

    private fun errorResponse(json: JsonMap) = SocketErrorResponse.ErrorResponse(
        code = json.int("code") ?: -1,
        message = json.string("message").orEmpty(),
        statusCode = json.int("StatusCode") ?: -1,
    )

    private fun errorResponseJson(dto: SocketErrorResponse.ErrorResponse) = jsonOf(
        emptyMap(),
        "code" to dto.code,
        "message" to dto.message,
        "StatusCode" to dto.statusCode,
    )
}
