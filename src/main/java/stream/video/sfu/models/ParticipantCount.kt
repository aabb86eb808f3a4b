/*
 * Holds two unsigned 32-bit counters as an immutable protobuf message, and its companion adapter
 * sizes, writes, reads and redacts it. A counter equal to zero is left off the wire when encoding
 * and comes back as zero when decoding, so the two cases look the same. Tags the decoder does not
 * recognise are kept in unknownFields and written back out on encode. Equality and hashing include
 * those tags. The forward writer path needs encodedSize to count exactly the bytes that encode
 * writes.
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
import okio.ByteString

/**
 * Both counters are declared UINT32 but held in a Kotlin Int, so a wire value of 2^31 or more
 * reads back as a negative number.
 */
class ParticipantCount(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        label = WireField.Label.OMIT_IDENTITY
    )
    val total: Int = 0,
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        label = WireField.Label.OMIT_IDENTITY
    )
    val anonymous: Int = 0,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<ParticipantCount, Nothing>(ADAPTER, unknownFields) {
    /**
     * Always throws AssertionError; use copy to change a field.
     */
    @Deprecated(level = DeprecationLevel.HIDDEN, message = "Shouldn't be used in Kotlin")
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * The default keeps this message's unknownFields, so a copy still re-encodes any tags it did
     * not recognise.
     */
    fun copy(
        total: Int = this.total,
        anonymous: Int = this.anonymous,
        unknownFields: ByteString = this.unknownFields
    ) = ParticipantCount(total, anonymous, unknownFields)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ParticipantCount) return false
        // Two messages with equal counts but different unknown bytes are unequal.
        if (unknownFields != other.unknownFields) return false
        if (total != other.total) return false
        if (anonymous != other.anonymous) return false
        return true
    }

    /**
     * The hash is cached in the base class field, with 0 meaning "not yet computed", so a hash
     * that really is 0 is recomputed on every call. With unknown-field hash u, total=3 and
     * anonymous=1, the result is (u*37+3)*37+1 = u*1369+112.
     */
    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + total.hashCode()
            result = result * 37 + anonymous.hashCode()
            super.hashCode = result
        }
        return result
    }

    /**
     * unknownFields are left out of the text.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """total=$total"""
        result += """anonymous=$anonymous"""
        return result.joinToString(prefix = "ParticipantCount{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<ParticipantCount> = object : ProtoAdapter<ParticipantCount>(
            FieldEncoding.LENGTH_DELIMITED,
            ParticipantCount::class,
            "type.googleapis.com/stream.video.sfu.models.ParticipantCount",
            PROTO_3,
            null,
            "video/sfu/models/models.proto"
        ) {
            // Each non-zero field costs one tag byte plus its varint. For example, total=5 adds 2
            // bytes and total=300 adds 3 bytes, while anonymous=0 adds nothing.
            override fun encodedSize(value: ParticipantCount): Int {
                var size = value.unknownFields.size
                if (value.total != 0) size += UINT32.encodedSizeWithTag(1, value.total)
                if (value.anonymous != 0) size += UINT32.encodedSizeWithTag(2, value.anonymous)
                return size
            }

            override fun encode(writer: ProtoWriter, value: ParticipantCount) {
                if (value.total != 0) UINT32.encodeWithTag(writer, 1, value.total)
                if (value.anonymous != 0) UINT32.encodeWithTag(writer, 2, value.anonymous)
                // Unknown bytes go after the known fields, so a re-encoded message keeps them but
                // places them at the end.
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer fills from the end, so the steps run backwards to give the same
            // byte order as the forward encode.
            override fun encode(writer: ReverseProtoWriter, value: ParticipantCount) {
                writer.writeBytes(value.unknownFields)
                if (value.anonymous != 0) UINT32.encodeWithTag(writer, 2, value.anonymous)
                if (value.total != 0) UINT32.encodeWithTag(writer, 1, value.total)
            }

            override fun decode(reader: ProtoReader): ParticipantCount {
                var total: Int = 0
                var anonymous: Int = 0
                // forEachTag returns the unknown fields it collected. If a tag appears twice, the
                // later value overwrites the earlier one.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> total = UINT32.decode(reader)
                        2 -> anonymous = UINT32.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return ParticipantCount(
                    total = total,
                    anonymous = anonymous,
                    unknownFields = unknownFields
                )
            }

            // Only unknownFields are dropped; both counts pass through unchanged.
            override fun redact(value: ParticipantCount): ParticipantCount = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
