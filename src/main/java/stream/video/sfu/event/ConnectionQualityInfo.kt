/*
 * Holds a protobuf message that pairs a user id and a session id with a ConnectionQuality value,
 * along with its ProtoAdapter. Fields follow proto3 identity omission: an empty string or
 * CONNECTION_QUALITY_UNSPECIFIED is neither counted nor written, and decode starts from those same
 * defaults, so a field that was left out comes back as its default. An enum number that
 * ConnectionQuality does not recognise is kept as an unknown varint field rather than failing the
 * decode. equals, hashCode and copy cover all three fields plus unknownFields.
 */
package stream.video.sfu.event

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.internal.sanitize

import okio.ByteString

import stream.video.sfu.models.ConnectionQuality

/**
 * Every parameter has a default, so ConnectionQualityInfo() is the all-default message; it encodes
 * to zero bytes while unknownFields is empty.
 */
public class ConnectionQualityInfo(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "userId",
    )
    public val user_id: String = "",
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "sessionId",
    )
    public val session_id: String = "",
    @field:WireField(
        tag = 3,
        adapter = "stream.video.sfu.models.ConnectionQuality#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "connectionQuality",
    )
    public val connection_quality: ConnectionQuality = ConnectionQuality.CONNECTION_QUALITY_UNSPECIFIED,
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<ConnectionQualityInfo, Nothing>(ADAPTER, unknownFields) {
    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN,
    )
    /**
     * Always throws; use copy to change a field.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ConnectionQualityInfo) return false
        // Unrecognised tags count toward equality, just as the three named fields do.
        if (unknownFields != other.unknownFields) return false
        if (user_id != other.user_id) return false
        if (session_id != other.session_id) return false
        if (connection_quality != other.connection_quality) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            // Folds in a fixed order with Int wraparound: for hashes u, a, b and c of
            // unknownFields, user_id, session_id and connection_quality, the result is
            // ((u*37+a)*37+b)*37+c, cached unless it comes out as 0.
            result = unknownFields.hashCode()
            result = result * 37 + user_id.hashCode()
            result = result * 37 + session_id.hashCode()
            result = result * 37 + connection_quality.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // Unlike ConnectionQualityChanged, every field is printed even at its default, and both
        // strings go through sanitize first.
        result += "user_id=${sanitize(user_id)}"
        result += "session_id=${sanitize(session_id)}"
        result += "connection_quality=$connection_quality"
        return result.joinToString(
            separator = ", ",
            prefix = "ConnectionQualityInfo{",
            postfix = "}",
        )
    }

    public fun copy(
        user_id: String = this.user_id,
        session_id: String = this.session_id,
        connection_quality: ConnectionQuality = this.connection_quality,
        unknownFields: ByteString = this.unknownFields,
    ): ConnectionQualityInfo = ConnectionQualityInfo(user_id, session_id, connection_quality, unknownFields)

    public companion object {
        @JvmField
        public val ADAPTER: ProtoAdapter<ConnectionQualityInfo> = object :
            ProtoAdapter<ConnectionQualityInfo>(
            FieldEncoding.LENGTH_DELIMITED,
            ConnectionQualityInfo::class,
            "type.googleapis.com/stream.video.sfu.event.ConnectionQualityInfo",
            Syntax.PROTO_3,
            null,
            "video/sfu/event/events.proto",
        ) {
            override fun encodedSize(value: ConnectionQualityInfo): Int {
                var size = value.unknownFields.size
                // The skip conditions here must match encode exactly, because this size is the
                // length prefix written ahead of the message when it is nested in the list of
                // ConnectionQualityChanged.
                if (value.user_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.user_id)
                if (value.session_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.session_id)
                if (value.connection_quality != ConnectionQuality.CONNECTION_QUALITY_UNSPECIFIED) {
                    size +=
                        ConnectionQuality.ADAPTER.encodedSizeWithTag(
                            3,
                            value.connection_quality,
                        )
                }
                return size
            }

            override fun encode(
                writer: ProtoWriter,
                value: ConnectionQualityInfo,
            ) {
                // Tags are written in ascending order 1, 2, 3, followed by any unknown bytes.
                if (value.user_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.user_id)
                if (value.session_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.session_id)
                if (value.connection_quality != ConnectionQuality.CONNECTION_QUALITY_UNSPECIFIED) {
                    ConnectionQuality.ADAPTER.encodeWithTag(
                        writer,
                        3,
                        value.connection_quality,
                    )
                }
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer takes the fields in descending tag order.
            override fun encode(
                writer: ReverseProtoWriter,
                value: ConnectionQualityInfo,
            ) {
                // Written first so that, once the buffer is reversed, the unknown bytes follow the
                // known fields, matching the forward encode.
                writer.writeBytes(value.unknownFields)
                if (value.connection_quality != ConnectionQuality.CONNECTION_QUALITY_UNSPECIFIED) {
                    ConnectionQuality.ADAPTER.encodeWithTag(
                        writer,
                        3,
                        value.connection_quality,
                    )
                }
                if (value.session_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.session_id)
                if (value.user_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.user_id)
            }

            override fun decode(reader: ProtoReader): ConnectionQualityInfo {
                // These starting values equal the omitted-field defaults, so a tag that is absent
                // leaves its field at the default.
                var user_id = ""
                var session_id = ""
                var connection_quality = ConnectionQuality.CONNECTION_QUALITY_UNSPECIFIED
                val unknownFields = reader.beginMessage()
                while (true) {
                    when (val tag = reader.nextTag()) {
                        -1 -> break
                        // If a tag repeats, each read overwrites the last, so the final occurrence
                        // wins.
                        1 -> user_id = ProtoAdapter.STRING.decode(reader)
                        2 -> session_id = ProtoAdapter.STRING.decode(reader)
                        3 ->
                            try {
                                // Reading the enum throws when its number is not one of the
                                // ConnectionQuality constants.
                                connection_quality = ConnectionQuality.ADAPTER.decode(reader)
                            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                                // The raw number is kept under tag 3 as a varint unknown field,
                                // and connection_quality keeps its earlier value, so re-encoding
                                // writes the number out again.
                                reader.addUnknownField(
                                    tag,
                                    FieldEncoding.VARINT,
                                    e.value.toLong(),
                                )
                            }
                        else -> reader.readUnknownField(tag)
                    }
                }
                return ConnectionQualityInfo(
                    user_id = user_id,
                    session_id = session_id,
                    connection_quality = connection_quality,
                    unknownFields = reader.endMessageAndGetUnknownFields(unknownFields),
                )
            }

            // Only the unknown fields are dropped; the ids and quality stay in the redacted copy.
            override fun redact(value: ConnectionQualityInfo): ConnectionQualityInfo =
                value.copy(
                    unknownFields = ByteString.EMPTY,
                )
        }
        private const val serialVersionUID: Long = 0L
    }
}
