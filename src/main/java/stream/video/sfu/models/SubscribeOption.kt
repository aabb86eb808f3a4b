/*
 * Holds one subscribe setting that pairs a track type with a list of codecs, and converts it to
 * and from protobuf wire bytes through the ADAPTER in its companion. Decoding reads tag by tag
 * into a new instance. Bytes for tags it does not know are kept in unknownFields, so encoding
 * writes them back out. The default track type is never written, so it decodes the same as an
 * absent field. Equality, hashing and toString cover both fields and also unknownFields.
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
import com.squareup.wire.`internal`.immutableCopyOf
import com.squareup.wire.`internal`.redactElements

import androidx.annotation.Keep

import java.io.IOException

import okio.ByteString

/** SubscribeOption is the setting for subscribing to tracks */
class SubscribeOption(
    @field:WireField(
        tag = 1,
        adapter = "stream.video.sfu.models.TrackType#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "trackType"
    )
    val track_type: TrackType = TrackType.TRACK_TYPE_UNSPECIFIED,
    codecs: List<Codec> = emptyList(),
    unknownFields: ByteString = ByteString.EMPTY
) : Message<SubscribeOption, Nothing>(ADAPTER, unknownFields) {
    /** codecs to subscribe with */
    @field:WireField(
        tag = 2,
        adapter = "stream.video.sfu.models.Codec#ADAPTER",
        label = WireField.Label.REPEATED
    )
    /**
     * This read-only list is built from the constructor argument; an empty list is the proto3
     * default and adds nothing to the encoded output.
     */
    val codecs: List<Codec> = immutableCopyOf("codecs", codecs)

    /**
     * This always throws, so a changed instance can only be made through copy.
     */
    @Keep
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * Returns a new instance, and any argument left out keeps this instance's value.
     */
    fun copy(
        track_type: TrackType = this.track_type,
        codecs: List<Codec> = this.codecs,
        unknownFields: ByteString = this.unknownFields
    ): SubscribeOption = SubscribeOption(track_type, codecs, unknownFields)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is SubscribeOption) return false
        // unknownFields count toward equality, so two messages with the same fields but different
        // preserved unknown bytes are not equal.
        if (unknownFields != other.unknownFields) return false
        if (track_type != other.track_type) return false
        if (codecs != other.codecs) return false
        return true
    }

    override fun hashCode(): Int {
        // The hash is cached, and 0 means it has not been computed yet, so a hash that really is 0
        // is recomputed on every call.
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + track_type.hashCode()
            // Example: if unknownFields, track_type and codecs hash to 1, 2 and 3, the result is
            // (1*37+2)*37+3 = 1446.
            result = result * 37 + codecs.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """track_type=$track_type"""
        // track_type always prints but codecs only when non-empty, giving for example
        // SubscribeOption{track_type=TRACK_TYPE_UNSPECIFIED}.
        if (codecs.isNotEmpty()) result += """codecs=$codecs"""
        return result.joinToString(prefix = "SubscribeOption{", separator = ", ", postfix = "}")
    }

    companion object {
        private const val serialVersionUID: Long = 0L

        @JvmField
        val ADAPTER: ProtoAdapter<SubscribeOption> = object : ProtoAdapter<SubscribeOption>(
            FieldEncoding.LENGTH_DELIMITED,
            SubscribeOption::class,
            "type.googleapis.com/stream.video.sfu.models.SubscribeOption",
            PROTO_3,
            null,
            "video/sfu/models/models.proto"
        ) {
            // This size must match what encode writes, so the skipped default track type adds
            // nothing here.
            override fun encodedSize(`value`: SubscribeOption): Int {
                var size = value.unknownFields.size
                if (value.track_type != TrackType.TRACK_TYPE_UNSPECIFIED) size += TrackType.ADAPTER.encodedSizeWithTag(1, value.track_type)
                size += Codec.ADAPTER.asRepeated().encodedSizeWithTag(2, value.codecs)
                return size
            }

            override fun encode(writer: ProtoWriter, `value`: SubscribeOption) {
                if (value.track_type != TrackType.TRACK_TYPE_UNSPECIFIED) TrackType.ADAPTER.encodeWithTag(writer, 1, value.track_type)
                Codec.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.codecs)
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer fills from the end, so fields are written last to first to give
            // the same byte order as the forward encode.
            override fun encode(writer: ReverseProtoWriter, `value`: SubscribeOption) {
                writer.writeBytes(value.unknownFields)
                Codec.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.codecs)
                if (value.track_type != TrackType.TRACK_TYPE_UNSPECIFIED) TrackType.ADAPTER.encodeWithTag(writer, 1, value.track_type)
            }

            @Throws(IOException::class)
            override fun decode(reader: ProtoReader): SubscribeOption {
                // Locals start at the defaults so that any missing tag decodes to its proto3
                // default.
                var track_type: TrackType = TrackType.TRACK_TYPE_UNSPECIFIED
                val codecs = mutableListOf<Codec>()
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> try {
                            track_type = TrackType.ADAPTER.decode(reader)
                        } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                            // An enum number with no TrackType constant is kept as a varint
                            // unknown field, which leaves track_type at its default but keeps the
                            // number for re-encoding.
                            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                        }
                        // Each occurrence of tag 2 appends one codec, so repeated entries build up
                        // in wire order.
                        2 -> codecs.add(Codec.ADAPTER.decode(reader))
                        else -> reader.readUnknownField(tag)
                    }
                }
                return SubscribeOption(
                    track_type = track_type,
                    codecs = codecs,
                    unknownFields = unknownFields
                )
            }

            // Redaction clears the preserved unknown bytes and redacts each codec through its own
            // adapter, while track_type stays as it was.
            override fun redact(`value`: SubscribeOption): SubscribeOption = value.copy(
                codecs = value.codecs.redactElements(Codec.ADAPTER),
                unknownFields = ByteString.EMPTY
            )
        }
    }
}
