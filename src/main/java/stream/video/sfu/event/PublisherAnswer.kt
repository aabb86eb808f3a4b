/*
 * Holds an SFU event message that carries one string, sdp, and converts it to and from protobuf
 * bytes through the companion ADAPTER. sdp follows proto3 defaults: the empty string is never
 * written, and a message without tag 1 decodes to an empty sdp. As a result, an empty value and a
 * missing one cannot be told apart on the wire. Unrecognized tags are kept as unknownFields,
 * written after sdp, and included in equals and hashCode.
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
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

/**
 * OMIT_IDENTITY marks sdp to be skipped on the wire whenever it equals its default, the empty
 * string.
 */
public class PublisherAnswer(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY
    )
    public val sdp: String = "",
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<PublisherAnswer, Nothing>(ADAPTER, unknownFields) {
    // Builders are not supported; instances are created through the constructor or copy().
    @Deprecated(
        message = "Builders are not used in Kotlin",
        level = DeprecationLevel.HIDDEN
    )
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * Returns a new instance in which any argument left out keeps this instance's value; redact
     * uses it to clear only unknownFields.
     */
    public fun copy(sdp: String = this.sdp, unknownFields: ByteString = this.unknownFields):
        PublisherAnswer = PublisherAnswer(sdp, unknownFields)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PublisherAnswer) return false
        if (unknownFields != other.unknownFields) return false
        if (sdp != other.sdp) return false
        return true
    }

    /**
     * super.hashCode holds 0 until the first call. For example, an unknownFields hash of 3 and an
     * sdp hash of 4 give 3*37+4 = 115, which is cached for later calls.
     */
    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + sdp.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // Unlike the optional fields of other messages, sdp is printed even when empty, and it is
        // passed through sanitize first.
        result += """sdp=${sanitize(sdp)}"""
        return result.joinToString(prefix = "PublisherAnswer{", separator = ", ", postfix = "}")
    }

    public companion object {
        @JvmField
        public val ADAPTER: ProtoAdapter<PublisherAnswer> = object : ProtoAdapter<PublisherAnswer>(
            FieldEncoding.LENGTH_DELIMITED,
            PublisherAnswer::class,
            "type.googleapis.com/stream.video.sfu.event.PublisherAnswer",
            Syntax.PROTO_3,
            null,
            "video/sfu/event/events.proto"
        ) {
            public override fun encodedSize(`value`: PublisherAnswer): Int {
                var size = value.unknownFields.size
                // The empty-string check must match the one in encode, or the reported size would
                // differ from the bytes actually written.
                if (value.sdp != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1,
                        value.sdp)
                return size
            }

            public override fun encode(writer: ProtoWriter, `value`: PublisherAnswer) {
                if (value.sdp != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.sdp)
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer fills from the end, so writing unknownFields before sdp yields
            // the same byte order as the ProtoWriter overload.
            public override fun encode(writer: ReverseProtoWriter, `value`: PublisherAnswer) {
                writer.writeBytes(value.unknownFields)
                if (value.sdp != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.sdp)
            }

            public override fun decode(reader: ProtoReader): PublisherAnswer {
                var sdp: String = ""
                val token = reader.beginMessage()
                while (true) {
                    val tag = reader.nextTag()
                    if (tag == -1) break
                    when (tag) {
                        // If tag 1 appears more than once, each later value replaces the earlier
                        // one, so the last one read wins.
                        1 -> sdp = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                val unknownFields = reader.endMessageAndGetUnknownFields(token)
                return PublisherAnswer(
                    sdp = sdp,
                    unknownFields = unknownFields
                )
            }

            // Only unknownFields is cleared; sdp is returned unchanged.
            public override fun redact(`value`: PublisherAnswer): PublisherAnswer =
                    value.copy(unknownFields = ByteString.EMPTY)
        }

        private const val serialVersionUID: Long = 0L
    }
}
