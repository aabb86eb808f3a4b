/*
 * Holds the settings of one encoding layer as a protobuf message and converts it to and from bytes
 * through its companion ADAPTER. The seven fields use tags 1–4 and 6–8. Each one except codec has
 * a proto3 default (empty string, false, 0 or 0f) that is left off the wire, and codec is left off
 * when null. VideoSender carries a list of these under its tag 3 and hands each one to this
 * ADAPTER to size, write, read and redact it. Bytes under tags this class doesn't list, tag 5
 * included, stay in unknownFields and are written back out.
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

/**
 * One simulcast layer of a video sender: whether it is sent, its bitrate, scaling, codec and frame rate.
 */
public class VideoLayerSetting(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
    )
    public val name: String = "",
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        label = WireField.Label.OMIT_IDENTITY,
    )
    public val active: Boolean = false,
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.OMIT_IDENTITY,
    )
    public val max_bitrate: Int = 0,
    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#FLOAT",
        label = WireField.Label.OMIT_IDENTITY,
    )
    public val scale_resolution_down_by: Float = 0f,
    @field:WireField(
        tag = 6,
        adapter = "stream.video.sfu.models.Codec#ADAPTER",
    )
    public val codec: Codec? = null,
    @field:WireField(
        tag = 7,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        label = WireField.Label.OMIT_IDENTITY,
    )
    public val max_framerate: Int = 0,
    @field:WireField(
        tag = 8,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
    )
    public val scalability_mode: String = "",
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<VideoLayerSetting, Nothing>(ADAPTER, unknownFields) {

    /**
     * Hidden from Kotlin callers, who use copy instead; a call from Java only throws.
     */
    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN,
    )
    public override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * The unknown bytes are compared first, then each field in tag order, and the first difference
     * ends the check.
     */
    public override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is VideoLayerSetting) return false
        if (unknownFields != other.unknownFields) return false
        if (name != other.name) return false
        if (active != other.active) return false
        if (max_bitrate != other.max_bitrate) return false
        if (scale_resolution_down_by != other.scale_resolution_down_by) return false
        if (codec != other.codec) return false
        if (max_framerate != other.max_framerate) return false
        if (scalability_mode != other.scalability_mode) return false
        return true
    }

    /**
     * The result is cached in the superclass's hashCode field, which holds because no field
     * changes after construction; a hash that comes out as exactly 0 is recomputed on each call.
     * The fields are folded in with multiplier 37 in declaration order, after the unknown bytes.
     */
    public override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + name.hashCode()
            result = result * 37 + active.hashCode()
            result = result * 37 + max_bitrate.hashCode()
            result = result * 37 + scale_resolution_down_by.hashCode()
            result = result * 37 + (codec?.hashCode() ?: 0)
            result = result * 37 + max_framerate.hashCode()
            result = result * 37 + scalability_mode.hashCode()
            hashCode = result
        }
        return result
    }

    /**
     * The two strings pass through sanitize before printing, and codec is printed only when set.
     * All other fields always appear, defaults included, and unknown bytes never do.
     */
    public override fun toString(): String {
        val result = mutableListOf<String>()
        result += """name=${sanitize(name)}"""
        result += """active=$active"""
        result += """max_bitrate=$max_bitrate"""
        result += """scale_resolution_down_by=$scale_resolution_down_by"""
        if (codec != null) result += """codec=$codec"""
        result += """max_framerate=$max_framerate"""
        result += """scalability_mode=${sanitize(scalability_mode)}"""
        return result.joinToString(prefix = "VideoLayerSetting{", separator = ", ", postfix = "}")
    }

    /**
     * Any argument left out keeps this layer's value. For example, copy(active = false) turns the
     * layer off and keeps its bitrate, scaling, codec, frame rate, mode and unknown bytes.
     */
    public fun copy(
        name: String = this.name,
        active: Boolean = this.active,
        max_bitrate: Int = this.max_bitrate,
        scale_resolution_down_by: Float = this.scale_resolution_down_by,
        codec: Codec? = this.codec,
        max_framerate: Int = this.max_framerate,
        scalability_mode: String = this.scalability_mode,
        unknownFields: ByteString = this.unknownFields,
    ): VideoLayerSetting = VideoLayerSetting(name, active, max_bitrate, scale_resolution_down_by, codec, max_framerate, scalability_mode, unknownFields)

    public companion object {
        @JvmField
        public val ADAPTER: ProtoAdapter<VideoLayerSetting> = object : ProtoAdapter<VideoLayerSetting>(
            FieldEncoding.LENGTH_DELIMITED,
            VideoLayerSetting::class,
            "type.googleapis.com/stream.video.sfu.event.VideoLayerSetting",
            PROTO_3,
            null,
            "video/sfu/event/events.proto",
        ) {
            // This must agree with encode, because the enclosing message uses it as the length
            // prefix. Worked example: name "q" adds 3 bytes (key, length and one UTF-8 byte),
            // active true adds 2, and a scale of 2.0 adds 5 (key plus four fixed bytes). A layer
            // with only those set therefore sizes 10.
            public override fun encodedSize(value: VideoLayerSetting): Int {
                var size = value.unknownFields.size
                if (value.name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.name)
                if (value.active != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(2, value.active)
                if (value.max_bitrate != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(3, value.max_bitrate)
                // -0f compares equal to 0f, so a negative zero is left out and decodes back as 0f.
                if (value.scale_resolution_down_by != 0f) size += ProtoAdapter.FLOAT.encodedSizeWithTag(4, value.scale_resolution_down_by)
                if (value.codec != null) size += Codec.ADAPTER.encodedSizeWithTag(6, value.codec)
                // max_framerate is read as unsigned: a negative Int stands for a value above
                // Int.MAX_VALUE and takes a five-byte varint plus its key.
                if (value.max_framerate != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(7, value.max_framerate)
                if (value.scalability_mode != "") size += ProtoAdapter.STRING.encodedSizeWithTag(8, value.scalability_mode)
                return size
            }

            // Writes in tag order, skipping defaults and a null codec, then appends the unknown
            // bytes.
            public override fun encode(writer: ProtoWriter, value: VideoLayerSetting) {
                if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.name)
                if (value.active != false) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.active)
                if (value.max_bitrate != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.max_bitrate)
                if (value.scale_resolution_down_by != 0f) ProtoAdapter.FLOAT.encodeWithTag(writer, 4, value.scale_resolution_down_by)
                if (value.codec != null) Codec.ADAPTER.encodeWithTag(writer, 6, value.codec)
                if (value.max_framerate != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 7, value.max_framerate)
                if (value.scalability_mode != "") ProtoAdapter.STRING.encodeWithTag(writer, 8, value.scalability_mode)
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer fills from the end, so the fields go in from tag 8 down to tag 1
            // after the unknown bytes. The finished bytes read the same as the forward encode.
            public override fun encode(writer: ReverseProtoWriter, value: VideoLayerSetting) {
                writer.writeBytes(value.unknownFields)
                if (value.scalability_mode != "") ProtoAdapter.STRING.encodeWithTag(writer, 8, value.scalability_mode)
                if (value.max_framerate != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 7, value.max_framerate)
                if (value.codec != null) Codec.ADAPTER.encodeWithTag(writer, 6, value.codec)
                if (value.scale_resolution_down_by != 0f) ProtoAdapter.FLOAT.encodeWithTag(writer, 4, value.scale_resolution_down_by)
                if (value.max_bitrate != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.max_bitrate)
                if (value.active != false) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.active)
                if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.name)
            }

            // Starts from the defaults, so absent tags keep them; a tag seen twice keeps its last
            // value, and a second codec replaces the first.
            public override fun decode(reader: ProtoReader): VideoLayerSetting {
                var name: String = ""
                var active: Boolean = false
                var max_bitrate: Int = 0
                var scale_resolution_down_by: Float = 0f
                var codec: Codec? = null
                var max_framerate: Int = 0
                var scalability_mode: String = ""
                val unknownFields = reader.beginMessage()
                while (true) {
                    when (val tag = reader.nextTag()) {
                        -1 -> break
                        1 -> name = ProtoAdapter.STRING.decode(reader)
                        2 -> active = ProtoAdapter.BOOL.decode(reader)
                        3 -> max_bitrate = ProtoAdapter.INT32.decode(reader)
                        4 -> scale_resolution_down_by = ProtoAdapter.FLOAT.decode(reader)
                        // There is no case for tag 5, so a tag-5 field reaches the else branch and
                        // is kept among the unknown bytes.
                        6 -> codec = Codec.ADAPTER.decode(reader)
                        // A frame rate above Int.MAX_VALUE arrives here as a negative Int.
                        7 -> max_framerate = ProtoAdapter.UINT32.decode(reader)
                        8 -> scalability_mode = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return VideoLayerSetting(
                    name = name,
                    active = active,
                    max_bitrate = max_bitrate,
                    scale_resolution_down_by = scale_resolution_down_by,
                    codec = codec,
                    max_framerate = max_framerate,
                    scalability_mode = scalability_mode,
                    unknownFields = reader.endMessageAndGetUnknownFields(unknownFields),
                )
            }

            // Keeps every scalar and string field, redacts the codec through its own adapter and
            // drops the unknown bytes.
            public override fun redact(value: VideoLayerSetting): VideoLayerSetting = value.copy(
                codec = value.codec?.let(Codec.ADAPTER::redact),
                unknownFields = ByteString.EMPTY,
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
