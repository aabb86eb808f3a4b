/*
 * Carries a user id and a session id as an immutable protobuf message, and its companion adapter
 * sizes, writes, reads and redacts it. An empty string is left off the wire and decodes back to
 * empty, so an absent field and one sent empty cannot be told apart. Unrecognised tags survive a
 * decode and re-encode through unknownFields, and they count in equals and hashCode. The JSON
 * names are camelCase while the Kotlin properties keep their snake_case names.
 */
package stream.video.sfu.models

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireField
import com.squareup.wire.internal.sanitize
import okio.ByteString

class Pin(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "userId"
    )
    val user_id: String = "",
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "sessionId"
    )
    val session_id: String = "",
    unknownFields: ByteString = ByteString.EMPTY
) : Message<Pin, Nothing>(ADAPTER, unknownFields) {
    /**
     * Always throws AssertionError; use copy to change a field.
     */
    @Deprecated(level = DeprecationLevel.HIDDEN, message = "Shouldn't be used in Kotlin")
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * The default carries over unknownFields, so the unrecognised tags are kept in the copy.
     */
    fun copy(
        user_id: String = this.user_id,
        session_id: String = this.session_id,
        unknownFields: ByteString = this.unknownFields
    ) = Pin(user_id, session_id, unknownFields)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is Pin) return false
        // Matching ids with different unknown bytes still compare unequal.
        if (unknownFields != other.unknownFields) return false
        if (user_id != other.user_id) return false
        if (session_id != other.session_id) return false
        return true
    }

    /**
     * The hash is cached in the base field, and 0 marks it as unset, so a real hash of 0 is
     * recomputed each time. It combines as (unknown*37 + user_id hash)*37 + session_id hash.
     */
    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + user_id.hashCode()
            result = result * 37 + session_id.hashCode()
            super.hashCode = result
        }
        return result
    }

    /**
     * unknownFields are not shown.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        // Both ids pass through sanitize before they are joined into the text.
        result += """user_id=${sanitize(user_id)}"""
        result += """session_id=${sanitize(session_id)}"""
        return result.joinToString(prefix = "Pin{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<Pin> = object : ProtoAdapter<Pin>(
            FieldEncoding.LENGTH_DELIMITED,
            Pin::class,
            "type.googleapis.com/stream.video.sfu.models.Pin",
            PROTO_3,
            null,
            "video/sfu/models/models.proto"
        ) {
            override fun encodedSize(value: Pin): Int {
                var size = value.unknownFields.size
                // A string costs a tag byte, a length varint and its UTF-8 bytes. For example,
                // "abc" adds 5 bytes, and "é" adds 4 because it is two bytes in UTF-8.
                if (value.user_id != "") size += STRING.encodedSizeWithTag(1, value.user_id)
                if (value.session_id != "") size += STRING.encodedSizeWithTag(2, value.session_id)
                return size
            }

            override fun encode(writer: ProtoWriter, value: Pin) {
                if (value.user_id != "") STRING.encodeWithTag(writer, 1, value.user_id)
                if (value.session_id != "") STRING.encodeWithTag(writer, 2, value.session_id)
                // Unknown bytes are written after the known fields.
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer builds the message from the end, so the step order is the reverse
            // of the forward encode to give the same bytes.
            override fun encode(writer: ReverseProtoWriter, value: Pin) {
                writer.writeBytes(value.unknownFields)
                if (value.session_id != "") STRING.encodeWithTag(writer, 2, value.session_id)
                if (value.user_id != "") STRING.encodeWithTag(writer, 1, value.user_id)
            }

            override fun decode(reader: ProtoReader): Pin {
                var user_id: String = ""
                var session_id: String = ""
                // Anything other than tags 1 and 2 is collected into unknownFields. A repeated tag
                // keeps its last value.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> user_id = STRING.decode(reader)
                        2 -> session_id = STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return Pin(
                    user_id = user_id,
                    session_id = session_id,
                    unknownFields = unknownFields
                )
            }

            // Only unknownFields are cleared; both ids stay as they are.
            override fun redact(value: Pin): Pin = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
