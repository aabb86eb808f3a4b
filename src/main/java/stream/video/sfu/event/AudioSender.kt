/*
 * Holds one audio entry of an SFU event as a protobuf message and converts it to and from bytes
 * through its companion ADAPTER, which is also handed to the Message superclass. The three fields
 * are left off the wire at their proto3 defaults: a null codec, TRACK_TYPE_UNSPECIFIED and 0. A
 * decode therefore turns an absent field back into that same default. Bytes under tags this class
 * doesn't list are kept in unknownFields and written back out on encode. Every field is a val, so
 * a changed sender comes only from copy, and redact returns a copy stripped of its unknown bytes.
 */
package stream.video.sfu.event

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
import stream.video.sfu.models.Codec
import stream.video.sfu.models.TrackType

/**
 * An audio track the SFU asks to change, by codec, track type and publish option.
 */
public class AudioSender(
    @field:WireField(
        tag = 2,
        adapter = "stream.video.sfu.models.Codec#ADAPTER",
    )
    public val codec: Codec? = null,
    @field:WireField(
        tag = 3,
        adapter = "stream.video.sfu.models.TrackType#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
    )
    public val track_type: TrackType = TrackType.TRACK_TYPE_UNSPECIFIED,
    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.OMIT_IDENTITY,
    )
    public val publish_option_id: Int = 0,
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<AudioSender, Nothing>(ADAPTER, unknownFields) {

    /**
     * Hidden from Kotlin callers, who use copy instead; a call from Java only throws.
     */
    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN,
    )
    public override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * The unknown bytes are compared too, so two senders with equal fields but different
     * unrecognised data are not equal; codec is compared by its own equals.
     */
    public override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is AudioSender) return false
        if (unknownFields != other.unknownFields) return false
        if (codec != other.codec) return false
        if (track_type != other.track_type) return false
        if (publish_option_id != other.publish_option_id) return false
        return true
    }

    /**
     * The hash is cached in the superclass's hashCode field, which holds because no field changes
     * after construction. A hash that works out to exactly 0 is recomputed on every call. Fields
     * are folded in with multiplier 37, starting from the unknown bytes.
     */
    public override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (codec?.hashCode() ?: 0)
            result = result * 37 + track_type.hashCode()
            result = result * 37 + publish_option_id.hashCode()
            hashCode = result
        }
        return result
    }

    /**
     * codec appears only when set, but the other two fields always appear, so a default sender
     * prints as AudioSender{track_type=TRACK_TYPE_UNSPECIFIED, publish_option_id=0}. Unknown bytes
     * are never printed.
     */
    public override fun toString(): String {
        val result = mutableListOf<String>()
        if (codec != null) result += """codec=$codec"""
        result += """track_type=$track_type"""
        result += """publish_option_id=$publish_option_id"""
        return result.joinToString(prefix = "AudioSender{", separator = ", ", postfix = "}")
    }

    /**
     * Unknown bytes carry over unless replaced, so a copy still re-encodes fields this class
     * doesn't know.
     */
    public fun copy(
        codec: Codec? = this.codec,
        track_type: TrackType = this.track_type,
        publish_option_id: Int = this.publish_option_id,
        unknownFields: ByteString = this.unknownFields,
    ): AudioSender = AudioSender(codec, track_type, publish_option_id, unknownFields)

    public companion object {
        @JvmField
        public val ADAPTER: ProtoAdapter<AudioSender> = object : ProtoAdapter<AudioSender>(
            FieldEncoding.LENGTH_DELIMITED,
            AudioSender::class,
            "type.googleapis.com/stream.video.sfu.event.AudioSender",
            PROTO_3,
            null,
            "video/sfu/event/events.proto",
        ) {
            // This must match encode byte for byte, because an enclosing message writes the size
            // as this message's length prefix. For example, publish_option_id 5 adds 2 bytes: the
            // tag-4 key and one varint byte. A value of -1 adds 11, since a negative int32 is
            // sign-extended to a ten-byte varint.
            public override fun encodedSize(value: AudioSender): Int {
                var size = value.unknownFields.size
                if (value.codec != null) size += Codec.ADAPTER.encodedSizeWithTag(2, value.codec)
                if (value.track_type != TrackType.TRACK_TYPE_UNSPECIFIED) size += TrackType.ADAPTER.encodedSizeWithTag(3, value.track_type)
                if (value.publish_option_id != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(4, value.publish_option_id)
                return size
            }

            // Writes in tag order 2, 3, 4, skipping defaults, then appends the unknown bytes as
            // they were read.
            public override fun encode(writer: ProtoWriter, value: AudioSender) {
                if (value.codec != null) Codec.ADAPTER.encodeWithTag(writer, 2, value.codec)
                if (value.track_type != TrackType.TRACK_TYPE_UNSPECIFIED) TrackType.ADAPTER.encodeWithTag(writer, 3, value.track_type)
                if (value.publish_option_id != 0) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.publish_option_id)
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer fills from the end, so the steps run last to first: unknown bytes
            // first and tag 2 last. The finished bytes come out in the same order as the forward
            // encode.
            public override fun encode(writer: ReverseProtoWriter, value: AudioSender) {
                writer.writeBytes(value.unknownFields)
                if (value.publish_option_id != 0) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.publish_option_id)
                if (value.track_type != TrackType.TRACK_TYPE_UNSPECIFIED) TrackType.ADAPTER.encodeWithTag(writer, 3, value.track_type)
                if (value.codec != null) Codec.ADAPTER.encodeWithTag(writer, 2, value.codec)
            }

            // Starts from the defaults, so absent tags keep them. A tag seen twice keeps its last
            // value, and a second codec replaces the first rather than merging with it.
            public override fun decode(reader: ProtoReader): AudioSender {
                var codec: Codec? = null
                var track_type: TrackType = TrackType.TRACK_TYPE_UNSPECIFIED
                var publish_option_id: Int = 0
                val unknownFields = reader.beginMessage()
                while (true) {
                    when (val tag = reader.nextTag()) {
                        -1 -> break
                        2 -> codec = Codec.ADAPTER.decode(reader)
                        // A track type number that TrackType doesn't list throws here. The raw
                        // number is then stored as an unknown varint under this tag, so a
                        // re-encode passes it on, while track_type keeps whatever it held before.
                        3 -> try {
                            track_type = TrackType.ADAPTER.decode(reader)
                        } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                        }
                        4 -> publish_option_id = ProtoAdapter.INT32.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return AudioSender(
                    codec = codec,
                    track_type = track_type,
                    publish_option_id = publish_option_id,
                    unknownFields = reader.endMessageAndGetUnknownFields(unknownFields),
                )
            }

            // Keeps track_type and publish_option_id, redacts the codec through its own adapter
            // and drops the unknown bytes.
            public override fun redact(value: AudioSender): AudioSender = value.copy(
                codec = value.codec?.let(Codec.ADAPTER::redact),
                unknownFields = ByteString.EMPTY,
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
