/*
 * Represents a protobuf message with no declared fields, so the only state it holds is any
 * unrecognized fields read from the wire, kept so they survive a decode/encode round trip. The
 * companion `ADAPTER` does all the conversion: `decode` treats every tag as unknown until the
 * reader signals the end, and both `encode` overloads write those retained bytes back unchanged.
 * `equals` and `hashCode` compare and hash only the unknown fields.
 */
package stream.video.sfu.event

import okio.ByteString
import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax

class HealthCheckRequest(
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<HealthCheckRequest, Nothing>(ADAPTER, unknownFields) {
    /**
     * Always throws `AssertionError`, so callers must build instances through the constructor or
     * `copy`.
     */
    @Deprecated(message = "Builders are not available")
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    fun copy(unknownFields: ByteString = this.unknownFields): HealthCheckRequest =
        HealthCheckRequest(unknownFields)

    /**
     * Two instances are equal only if they carry byte-identical unknown fields, so two requests
     * decoded from different extra bytes compare unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is HealthCheckRequest) return false
        if (unknownFields != other.unknownFields) return false
        return true
    }

    override fun hashCode(): Int = unknownFields.hashCode()

    /**
     * Unknown fields are left out of the text, so every instance prints the same string.
     */
    override fun toString(): String = "HealthCheckRequest{}"

    companion object {
        private const val serialVersionUID: kotlin.Long = 0L

        @JvmField
        val ADAPTER: ProtoAdapter<HealthCheckRequest> = object : ProtoAdapter<HealthCheckRequest>(
            FieldEncoding.LENGTH_DELIMITED,
            HealthCheckRequest::class,
            "type.googleapis.com/stream.video.sfu.event.HealthCheckRequest",
            Syntax.PROTO_3,
            null,
            "video/sfu/event/events.proto"
        ) {
            // The encoded size is just the retained unknown bytes; a default instance encodes to
            // zero bytes.
            override fun encodedSize(`value`: HealthCheckRequest): Int {
                var size = value.unknownFields.size
                return size
            }

            override fun encode(writer: ProtoWriter, `value`: HealthCheckRequest) {
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter, `value`: HealthCheckRequest) {
                writer.writeBytes(value.unknownFields)
            }

            override fun decode(reader: ProtoReader): HealthCheckRequest {
                val unknownFields =
                    reader.beginMessage()
                // `nextTag` returns -1 at the end of the message; every other tag is read and kept
                // as an unknown field.
                while (true) {
                    when (val tag = reader.nextTag()) {
                        -1 -> break
                        else -> reader.readUnknownField(tag)
                    }
                }
                return HealthCheckRequest(
                    unknownFields = reader.endMessageAndGetUnknownFields(unknownFields)
                )
            }

            // Clearing the unknown fields leaves nothing, so the result equals a default
            // `HealthCheckRequest()`.
            override fun redact(`value`: HealthCheckRequest): HealthCheckRequest =
                value.copy(unknownFields = ByteString.EMPTY)
        }
    }
}
