/*
 * Holds one codec description as an immutable proto3 message and converts it to and from protobuf
 * bytes through the Wire ProtoAdapter in its companion. Every field uses OMIT_IDENTITY, so zero
 * numbers and empty strings are never written and come back as those same defaults on decode. Tags
 * the adapter does not recognise are kept in unknownFields while decoding and written back when
 * encoding, so a round trip keeps them. PublishOption nests a Codec through ADAPTER.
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


/**
 * A media codec of the SFU: its RTP payload type, name ("opus", "VP8"...), clock rate, encoding parameters and fmtp line.
 */
public class Codec(
    @field:WireField(
        tag = 16,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        label = WireField.Label.OMIT_IDENTITY,
    )
    public val payload_type: Int = 0,
    @field:WireField(
        tag = 10,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
    )
    public val name: String = "",
    @field:WireField(
        tag = 14,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        label = WireField.Label.OMIT_IDENTITY,
    )
    public val clock_rate: Int = 0,
    @field:WireField(
        tag = 15,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
    )
    public val encoding_parameters: String = "",
    @field:WireField(
        tag = 12,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
    )
    public val fmtp: String = "",
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<Codec, Nothing>(ADAPTER, unknownFields) {

    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN,
    )
    /**
     * Calling this always throws AssertionError; Kotlin callers build a changed value with copy
     * instead.
     */
    public override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * unknownFields are compared first, so two codecs with equal declared fields but different
     * retained unknown bytes are not equal.
     */
    public override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is Codec) return false
        if (unknownFields != other.unknownFields) return false
        if (payload_type != other.payload_type) return false
        if (name != other.name) return false
        if (clock_rate != other.clock_rate) return false
        if (encoding_parameters != other.encoding_parameters) return false
        if (fmtp != other.fmtp) return false
        return true
    }

    public override fun hashCode(): Int {
        // The hashCode field of Message is used as a cache where 0 means not computed yet, so a
        // value whose hash really is 0 is recomputed on every call, with the same result.
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // Each field is folded in with the multiplier 37 in declaration order; reordering
            // these lines changes the hash but not equality.
            result = result * 37 + payload_type.hashCode()
            result = result * 37 + name.hashCode()
            result = result * 37 + clock_rate.hashCode()
            result = result * 37 + encoding_parameters.hashCode()
            result = result * 37 + fmtp.hashCode()
            hashCode = result
        }
        return result
    }

    public override fun toString(): String {
        val result = mutableListOf<String>()
        result += """payload_type=$payload_type"""
        // The string fields go through Wire's sanitize, while the numbers are printed as they are;
        // unknownFields are not printed.
        result += """name=${sanitize(name)}"""
        result += """clock_rate=$clock_rate"""
        result += """encoding_parameters=${sanitize(encoding_parameters)}"""
        result += """fmtp=${sanitize(fmtp)}"""
        return result.joinToString(prefix = "Codec{", separator = ", ", postfix = "}")
    }

    /**
     * Unnamed arguments keep the current values, unknownFields included, so a copy re-encodes with
     * the same extra bytes.
     */
    public fun copy(
        payload_type: Int = this.payload_type,
        name: String = this.name,
        clock_rate: Int = this.clock_rate,
        encoding_parameters: String = this.encoding_parameters,
        fmtp: String = this.fmtp,
        unknownFields: ByteString = this.unknownFields,
    ): Codec = Codec(payload_type, name, clock_rate, encoding_parameters, fmtp, unknownFields)

    public companion object {
        @JvmField
        public val ADAPTER: ProtoAdapter<Codec> = object : ProtoAdapter<Codec>(
            FieldEncoding.LENGTH_DELIMITED,
            Codec::class,
            "type.googleapis.com/stream.video.sfu.models.Codec",
            PROTO_3,
            null,
            "video/sfu/models/models.proto",
        ) {
            // This must agree byte for byte with encode: a field counts only when it differs from
            // its default, plus the unknown bytes. Example: payload_type 96 under tag 16 costs 3
            // bytes (its field key 128 needs a two-byte varint, 96 needs one), and name "opus"
            // under tag 10 costs 6 (key, length 4, four bytes).
            public override fun encodedSize(value: Codec): Int {
                var size = value.unknownFields.size
                if (value.payload_type != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(16, value.payload_type)
                if (value.name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(10, value.name)
                if (value.clock_rate != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(14, value.clock_rate)
                if (value.encoding_parameters != "") size += ProtoAdapter.STRING.encodedSizeWithTag(15, value.encoding_parameters)
                if (value.fmtp != "") size += ProtoAdapter.STRING.encodedSizeWithTag(12, value.fmtp)
                return size
            }

            // Fields are written in ascending tag order 10, 12, 14, 15, 16 rather than declaration
            // order, and the retained unknown bytes are appended last.
            public override fun encode(writer: ProtoWriter, value: Codec) {
                if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 10, value.name)
                if (value.fmtp != "") ProtoAdapter.STRING.encodeWithTag(writer, 12, value.fmtp)
                if (value.clock_rate != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 14, value.clock_rate)
                if (value.encoding_parameters != "") ProtoAdapter.STRING.encodeWithTag(writer, 15, value.encoding_parameters)
                if (value.payload_type != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 16, value.payload_type)
                writer.writeBytes(value.unknownFields)
            }

            // ReverseProtoWriter fills its output from the end backwards, so the unknown bytes go
            // first and the tags run from 16 down to 10; the finished bytes match the forward
            // encode.
            public override fun encode(writer: ReverseProtoWriter, value: Codec) {
                writer.writeBytes(value.unknownFields)
                if (value.payload_type != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 16, value.payload_type)
                if (value.encoding_parameters != "") ProtoAdapter.STRING.encodeWithTag(writer, 15, value.encoding_parameters)
                if (value.clock_rate != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 14, value.clock_rate)
                if (value.fmtp != "") ProtoAdapter.STRING.encodeWithTag(writer, 12, value.fmtp)
                if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 10, value.name)
            }

            // Each local starts at its proto3 default, so a field absent from the input stays 0 or
            // empty. If a tag appears twice, the later value replaces the earlier one.
            public override fun decode(reader: ProtoReader): Codec {
                var payload_type: Int = 0
                var name: String = ""
                var clock_rate: Int = 0
                var encoding_parameters: String = ""
                var fmtp: String = ""
                val unknownFields = reader.beginMessage()
                while (true) {
                    // nextTag returns -1 at the end of this message; the else branch stores any
                    // other tag in the unknown bytes.
                    when (val tag = reader.nextTag()) {
                        -1 -> break
                        16 -> payload_type = ProtoAdapter.UINT32.decode(reader)
                        10 -> name = ProtoAdapter.STRING.decode(reader)
                        14 -> clock_rate = ProtoAdapter.UINT32.decode(reader)
                        15 -> encoding_parameters = ProtoAdapter.STRING.decode(reader)
                        12 -> fmtp = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                // endMessageAndGetUnknownFields must run after the loop: it closes the message
                // opened by beginMessage and returns the bytes gathered for unrecognised tags.
                return Codec(
                    payload_type = payload_type,
                    name = name,
                    clock_rate = clock_rate,
                    encoding_parameters = encoding_parameters,
                    fmtp = fmtp,
                    unknownFields = reader.endMessageAndGetUnknownFields(unknownFields),
                )
            }

            // No field is marked as redacted, so only the unknown bytes are dropped; payload_type,
            // name, clock_rate, encoding_parameters and fmtp are kept.
            public override fun redact(value: Codec): Codec = value.copy(

                unknownFields = ByteString.EMPTY,
            )
        }

        // Fixed at 0 for Java serialization of the message.
        private const val serialVersionUID: Long = 0L
    }
}
