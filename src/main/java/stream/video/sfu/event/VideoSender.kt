/*
 * Holds one video entry of an SFU event as a protobuf message: codec, a list of layer settings,
 * track type and publish option id. Its companion ADAPTER converts it to and from bytes. The
 * layers are the repeated tag 3, and VideoLayerSetting.ADAPTER sizes, writes, reads and redacts
 * each of them, so a layer's wire form is set there. A null codec and scalar fields at their
 * proto3 defaults are not written, and an empty layer list writes nothing, so it decodes back as
 * empty. Unrecognised tags, and track type numbers TrackType doesn't list, survive a decode and
 * re-encode in unknownFields.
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
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.redactElements
import com.squareup.wire.internal.sanitize
import okio.ByteString
import stream.video.sfu.models.Codec
import stream.video.sfu.models.TrackType

/**
 * A video track the SFU asks to change, with the settings of each of its layers.
 */
public class VideoSender(
    @field:WireField(
        tag = 2,
        adapter = "stream.video.sfu.models.Codec#ADAPTER",
    )
    public val codec: Codec? = null,
    layers: List<VideoLayerSetting> = emptyList(),
    @field:WireField(
        tag = 4,
        adapter = "stream.video.sfu.models.TrackType#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
    )
    public val track_type: TrackType = TrackType.TRACK_TYPE_UNSPECIFIED,
    @field:WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.OMIT_IDENTITY,
    )
    public val publish_option_id: Int = 0,
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<VideoSender, Nothing>(ADAPTER, unknownFields) {
    /**
     * layers is declared in the body rather than the constructor so the passed list goes through
     * immutableCopyOf before it is stored.
     */
    @field:WireField(
        tag = 3,
        adapter = "stream.video.sfu.event.VideoLayerSetting#ADAPTER",
        label = WireField.Label.REPEATED,
    )
    public val layers: List<VideoLayerSetting> = immutableCopyOf("layers", layers)

    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN,
    )
    public override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * Unknown bytes are compared first. layers compare as lists, so the same layers in a different
     * order are not equal.
     */
    public override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is VideoSender) return false
        if (unknownFields != other.unknownFields) return false
        if (codec != other.codec) return false
        if (layers != other.layers) return false
        if (track_type != other.track_type) return false
        if (publish_option_id != other.publish_option_id) return false
        return true
    }

    /**
     * The hash is cached in the superclass's hashCode field and recomputed only while it is 0. The
     * list's hash depends on layer order, matching equals.
     */
    public override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (codec?.hashCode() ?: 0)
            result = result * 37 + layers.hashCode()
            result = result * 37 + track_type.hashCode()
            result = result * 37 + publish_option_id.hashCode()
            hashCode = result
        }
        return result
    }

    /**
     * codec appears only when set and layers only when non-empty, each layer printing through its
     * own toString. Track type and publish option id always appear.
     */
    public override fun toString(): String {
        val result = mutableListOf<String>()
        if (codec != null) result += """codec=$codec"""
        if (layers.isNotEmpty()) result += """layers=$layers"""
        result += """track_type=$track_type"""
        result += """publish_option_id=$publish_option_id"""
        return result.joinToString(prefix = "VideoSender{", separator = ", ", postfix = "}")
    }

    /**
     * A replacement layers list goes through immutableCopyOf again in the constructor.
     */
    public fun copy(
        codec: Codec? = this.codec,
        layers: List<VideoLayerSetting> = this.layers,
        track_type: TrackType = this.track_type,
        publish_option_id: Int = this.publish_option_id,
        unknownFields: ByteString = this.unknownFields,
    ): VideoSender = VideoSender(codec, layers, track_type, publish_option_id, unknownFields)

    public companion object {
        @JvmField
        public val ADAPTER: ProtoAdapter<VideoSender> = object : ProtoAdapter<VideoSender>(
            FieldEncoding.LENGTH_DELIMITED,
            VideoSender::class,
            "type.googleapis.com/stream.video.sfu.event.VideoSender",
            PROTO_3,
            null,
            "video/sfu/event/events.proto",
        ) {
            // Worked example: one layer whose only field is name "q" (3 bytes) adds 5 bytes,
            // namely its tag-3 key, a length byte and those 3 bytes. Each further layer adds its
            // own key and length, since lists of messages are never packed.
            public override fun encodedSize(value: VideoSender): Int {
                var size = value.unknownFields.size
                if (value.codec != null) size += Codec.ADAPTER.encodedSizeWithTag(2, value.codec)
                size += VideoLayerSetting.ADAPTER.asRepeated().encodedSizeWithTag(3, value.layers)
                if (value.track_type != TrackType.TRACK_TYPE_UNSPECIFIED) size += TrackType.ADAPTER.encodedSizeWithTag(4, value.track_type)
                if (value.publish_option_id != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(5, value.publish_option_id)
                return size
            }

            // Each layer is written as its own tag-3 record in list order, between the codec and
            // the track type.
            public override fun encode(writer: ProtoWriter, value: VideoSender) {
                if (value.codec != null) Codec.ADAPTER.encodeWithTag(writer, 2, value.codec)
                VideoLayerSetting.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.layers)
                if (value.track_type != TrackType.TRACK_TYPE_UNSPECIFIED) TrackType.ADAPTER.encodeWithTag(writer, 4, value.track_type)
                if (value.publish_option_id != 0) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.publish_option_id)
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer fills from the end, so the steps run from the unknown bytes down
            // to tag 2. The result reads the same as the forward encode.
            public override fun encode(writer: ReverseProtoWriter, value: VideoSender) {
                writer.writeBytes(value.unknownFields)
                if (value.publish_option_id != 0) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.publish_option_id)
                if (value.track_type != TrackType.TRACK_TYPE_UNSPECIFIED) TrackType.ADAPTER.encodeWithTag(writer, 4, value.track_type)
                VideoLayerSetting.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.layers)
                if (value.codec != null) Codec.ADAPTER.encodeWithTag(writer, 2, value.codec)
            }

            // Each tag-3 record appends one layer, so layers keep wire order. Records interleaved
            // with other tags are still collected, while the other fields keep their last value.
            public override fun decode(reader: ProtoReader): VideoSender {
                var codec: Codec? = null
                val layers = mutableListOf<VideoLayerSetting>()
                var track_type: TrackType = TrackType.TRACK_TYPE_UNSPECIFIED
                var publish_option_id: Int = 0
                val unknownFields = reader.beginMessage()
                while (true) {
                    when (val tag = reader.nextTag()) {
                        -1 -> break
                        2 -> codec = Codec.ADAPTER.decode(reader)
                        3 -> layers.add(VideoLayerSetting.ADAPTER.decode(reader))
                        // A track type number TrackType doesn't list throws. The raw number is
                        // stored as an unknown varint under tag 4 so it is re-encoded, and
                        // track_type keeps its earlier value.
                        4 -> try {
                            track_type = TrackType.ADAPTER.decode(reader)
                        } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                        }
                        5 -> publish_option_id = ProtoAdapter.INT32.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return VideoSender(
                    codec = codec,
                    layers = layers,
                    track_type = track_type,
                    publish_option_id = publish_option_id,
                    unknownFields = reader.endMessageAndGetUnknownFields(unknownFields),
                )
            }

            // Each layer goes through VideoLayerSetting's redact, which redacts its codec and
            // drops its unknown bytes. This sender's codec is redacted the same way, and
            // track_type and publish_option_id are kept.
            public override fun redact(value: VideoSender): VideoSender = value.copy(
                codec = value.codec?.let(Codec.ADAPTER::redact),
                layers = value.layers.redactElements(VideoLayerSetting.ADAPTER),
                unknownFields = ByteString.EMPTY,
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
