/*
 * Describes how one track is to be published as an immutable proto3 message, and converts it to
 * and from protobuf bytes through the Wire ProtoAdapter in its companion. track_type and the INT32
 * numbers use OMIT_IDENTITY and are skipped at their defaults, while the nested Codec and
 * VideoDimension are nullable and are written whenever they are set. encodedSize, encode and
 * decode hand those fields to TrackType.ADAPTER, Codec.ADAPTER and VideoDimension.ADAPTER. Unknown
 * tags, and track_type numbers that TrackType does not know, are kept in unknownFields, so
 * re-encoding does not lose them.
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
 * How the SFU asks a track to be published: its type, codec, bitrate, frame rate, layers and dimension.
 */
public class PublishOption(
    @field:WireField(
        tag = 1,
        adapter = "stream.video.sfu.models.TrackType#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
    )
    public val track_type: TrackType = TrackType.TRACK_TYPE_UNSPECIFIED,
    @field:WireField(
        tag = 2,
        adapter = "stream.video.sfu.models.Codec#ADAPTER",
    )
    public val codec: Codec? = null,
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.OMIT_IDENTITY,
    )
    public val bitrate: Int = 0,
    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.OMIT_IDENTITY,
    )
    public val fps: Int = 0,
    @field:WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.OMIT_IDENTITY,
    )
    public val max_spatial_layers: Int = 0,
    @field:WireField(
        tag = 6,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.OMIT_IDENTITY,
    )
    public val max_temporal_layers: Int = 0,
    @field:WireField(
        tag = 7,
        adapter = "stream.video.sfu.models.VideoDimension#ADAPTER",
    )
    public val video_dimension: VideoDimension? = null,
    @field:WireField(
        tag = 8,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.OMIT_IDENTITY,
    )
    public val id: Int = 0,
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<PublishOption, Nothing>(ADAPTER, unknownFields) {

    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN,
    )
    // Calling this always throws AssertionError; Kotlin callers change a value with copy.
    public override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    public override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PublishOption) return false
        // unknownFields take part in equality, so a decoded message that holds an unrecognised
        // track type number differs from one that never had it.
        if (unknownFields != other.unknownFields) return false
        if (track_type != other.track_type) return false
        // codec is compared with Codec.equals, so the nested message's unknown bytes count as
        // well.
        if (codec != other.codec) return false
        if (bitrate != other.bitrate) return false
        if (fps != other.fps) return false
        if (max_spatial_layers != other.max_spatial_layers) return false
        if (max_temporal_layers != other.max_temporal_layers) return false
        if (video_dimension != other.video_dimension) return false
        if (id != other.id) return false
        return true
    }

    public override fun hashCode(): Int {
        // The hashCode field of Message caches the result, and 0 stands for not computed yet.
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + track_type.hashCode()
            // When codec is absent, it adds 0 to the fold; video_dimension below is handled the
            // same way.
            result = result * 37 + (codec?.hashCode() ?: 0)
            result = result * 37 + bitrate.hashCode()
            result = result * 37 + fps.hashCode()
            result = result * 37 + max_spatial_layers.hashCode()
            result = result * 37 + max_temporal_layers.hashCode()
            result = result * 37 + (video_dimension?.hashCode() ?: 0)
            result = result * 37 + id.hashCode()
            hashCode = result
        }
        return result
    }

    public override fun toString(): String {
        val result = mutableListOf<String>()
        result += """track_type=$track_type"""
        // Absent nested messages are left out of the text, while every number is printed even when
        // it is 0.
        if (codec != null) result += """codec=$codec"""
        result += """bitrate=$bitrate"""
        result += """fps=$fps"""
        result += """max_spatial_layers=$max_spatial_layers"""
        result += """max_temporal_layers=$max_temporal_layers"""
        if (video_dimension != null) result += """video_dimension=$video_dimension"""
        result += """id=$id"""
        return result.joinToString(prefix = "PublishOption{", separator = ", ", postfix = "}")
    }

    // Unnamed arguments keep the current values, so the copy shares the same codec and
    // video_dimension objects with the original and keeps its unknownFields.
    public fun copy(
        track_type: TrackType = this.track_type,
        codec: Codec? = this.codec,
        bitrate: Int = this.bitrate,
        fps: Int = this.fps,
        max_spatial_layers: Int = this.max_spatial_layers,
        max_temporal_layers: Int = this.max_temporal_layers,
        video_dimension: VideoDimension? = this.video_dimension,
        id: Int = this.id,
        unknownFields: ByteString = this.unknownFields,
    ): PublishOption = PublishOption(track_type, codec, bitrate, fps, max_spatial_layers, max_temporal_layers, video_dimension, id, unknownFields)

    public companion object {
        @JvmField
        public val ADAPTER: ProtoAdapter<PublishOption> = object : ProtoAdapter<PublishOption>(
            FieldEncoding.LENGTH_DELIMITED,
            PublishOption::class,
            "type.googleapis.com/stream.video.sfu.models.PublishOption",
            PROTO_3,
            null,
            "video/sfu/models/models.proto",
        ) {
            // This must match encode. A nested message counts with its tag and length prefix even
            // when it is empty, because only null skips it. Example: bitrate 500000 under tag 3
            // costs 4 bytes (1 key byte and 3 varint bytes), and fps 30 under tag 4 costs 2.
            public override fun encodedSize(value: PublishOption): Int {
                var size = value.unknownFields.size
                if (value.track_type != TrackType.TRACK_TYPE_UNSPECIFIED) size += TrackType.ADAPTER.encodedSizeWithTag(1, value.track_type)
                if (value.codec != null) size += Codec.ADAPTER.encodedSizeWithTag(2, value.codec)
                // INT32 writes a negative number as a ten-byte varint, so a bitrate of -1 costs 11
                // bytes with its key.
                if (value.bitrate != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(3, value.bitrate)
                if (value.fps != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(4, value.fps)
                if (value.max_spatial_layers != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(5, value.max_spatial_layers)
                if (value.max_temporal_layers != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(6, value.max_temporal_layers)
                if (value.video_dimension != null) size += VideoDimension.ADAPTER.encodedSizeWithTag(7, value.video_dimension)
                if (value.id != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(8, value.id)
                return size
            }

            // Fields go out in ascending tag order from 1 to 8, each skipped at its default, and
            // the retained unknown bytes come last.
            public override fun encode(writer: ProtoWriter, value: PublishOption) {
                if (value.track_type != TrackType.TRACK_TYPE_UNSPECIFIED) TrackType.ADAPTER.encodeWithTag(writer, 1, value.track_type)
                if (value.codec != null) Codec.ADAPTER.encodeWithTag(writer, 2, value.codec)
                if (value.bitrate != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.bitrate)
                if (value.fps != 0) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.fps)
                if (value.max_spatial_layers != 0) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.max_spatial_layers)
                if (value.max_temporal_layers != 0) ProtoAdapter.INT32.encodeWithTag(writer, 6, value.max_temporal_layers)
                if (value.video_dimension != null) VideoDimension.ADAPTER.encodeWithTag(writer, 7, value.video_dimension)
                if (value.id != 0) ProtoAdapter.INT32.encodeWithTag(writer, 8, value.id)
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer fills its buffer from the end, so the unknown bytes come first
            // and the tags run from 8 down to 1; the finished bytes match the forward encode.
            public override fun encode(writer: ReverseProtoWriter, value: PublishOption) {
                writer.writeBytes(value.unknownFields)
                if (value.id != 0) ProtoAdapter.INT32.encodeWithTag(writer, 8, value.id)
                if (value.video_dimension != null) VideoDimension.ADAPTER.encodeWithTag(writer, 7, value.video_dimension)
                if (value.max_temporal_layers != 0) ProtoAdapter.INT32.encodeWithTag(writer, 6, value.max_temporal_layers)
                if (value.max_spatial_layers != 0) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.max_spatial_layers)
                if (value.fps != 0) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.fps)
                if (value.bitrate != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.bitrate)
                if (value.codec != null) Codec.ADAPTER.encodeWithTag(writer, 2, value.codec)
                if (value.track_type != TrackType.TRACK_TYPE_UNSPECIFIED) TrackType.ADAPTER.encodeWithTag(writer, 1, value.track_type)
            }

            // Fields missing from the input keep the defaults set here. A repeated tag replaces
            // the earlier value, and codec and video_dimension are replaced too, not merged.
            public override fun decode(reader: ProtoReader): PublishOption {
                var track_type: TrackType = TrackType.TRACK_TYPE_UNSPECIFIED
                var codec: Codec? = null
                var bitrate: Int = 0
                var fps: Int = 0
                var max_spatial_layers: Int = 0
                var max_temporal_layers: Int = 0
                var video_dimension: VideoDimension? = null
                var id: Int = 0
                val unknownFields = reader.beginMessage()
                while (true) {
                    when (val tag = reader.nextTag()) {
                        -1 -> break
                        // A number that TrackType does not know, say 7, makes the adapter throw.
                        // The catch stores 7 as an unknown varint under tag 1 and leaves
                        // track_type at TRACK_TYPE_UNSPECIFIED. On re-encode, track_type is
                        // skipped as a default, and the kept bytes write 7 back.
                        1 -> try {
                            track_type = TrackType.ADAPTER.decode(reader)
                        } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                        }
                        // A codec field that is present but empty in the input still decodes to a
                        // Codec with default fields, not to null.
                        2 -> codec = Codec.ADAPTER.decode(reader)
                        3 -> bitrate = ProtoAdapter.INT32.decode(reader)
                        4 -> fps = ProtoAdapter.INT32.decode(reader)
                        5 -> max_spatial_layers = ProtoAdapter.INT32.decode(reader)
                        6 -> max_temporal_layers = ProtoAdapter.INT32.decode(reader)
                        7 -> video_dimension = VideoDimension.ADAPTER.decode(reader)
                        8 -> id = ProtoAdapter.INT32.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                // Closing the message also returns the unknown bytes collected by readUnknownField
                // and addUnknownField during the loop.
                return PublishOption(
                    track_type = track_type,
                    codec = codec,
                    bitrate = bitrate,
                    fps = fps,
                    max_spatial_layers = max_spatial_layers,
                    max_temporal_layers = max_temporal_layers,
                    video_dimension = video_dimension,
                    id = id,
                    unknownFields = reader.endMessageAndGetUnknownFields(unknownFields),
                )
            }

            // The nested messages are redacted through their own adapters and the unknown bytes
            // are dropped, while track_type and the numbers stay. For a Codec, this clears only
            // its unknown fields.
            public override fun redact(value: PublishOption): PublishOption = value.copy(
                codec = value.codec?.let(Codec.ADAPTER::redact),
                video_dimension = value.video_dimension?.let(VideoDimension.ADAPTER::redact),
                unknownFields = ByteString.EMPTY,
            )
        }

        // Fixed at 0 for Java serialization of the message.
        private const val serialVersionUID: Long = 0L
    }
}
