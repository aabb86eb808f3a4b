/*
 * Describes one video layer as an immutable proto3 message and converts it to and from protobuf
 * bytes through the companion ADAPTER. The nested VideoDimension is sized, written, read and
 * redacted by delegating to VideoDimension.ADAPTER, and quality is decoded through
 * VideoQuality.ADAPTER. Fields equal to their proto3 defaults are left off the wire, and decoding
 * rebuilds them from those same defaults: empty rid, null dimension, zero bitrate or fps, and
 * VIDEO_QUALITY_LOW_UNSPECIFIED. Unrecognized tags, including tag 3, which no field here uses, are
 * kept in unknownFields and written back out on encode. Quality numbers the enum does not know are
 * kept there as well.
 */
package stream.video.sfu.models

import okio.ByteString
import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireField
import com.squareup.wire.internal.sanitize

/**
 * One layer of a published video: its rid, dimension, bitrate, fps and quality.
 */
public class VideoLayer(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
  )
  public val rid: String = "",
  @field:WireField(
    tag = 2,
    adapter = "stream.video.sfu.models.VideoDimension#ADAPTER",
    jsonName = "videoDimension",
    label = WireField.Label.OMIT_IDENTITY,
  )
  public val video_dimension: VideoDimension? = null,
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    label = WireField.Label.OMIT_IDENTITY,
  )
  public val bitrate: Int = 0,
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    label = WireField.Label.OMIT_IDENTITY,
  )
  public val fps: Int = 0,
  @field:WireField(
    tag = 6,
    adapter = "stream.video.sfu.models.VideoQuality#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
  )
  public val quality: VideoQuality = VideoQuality.VIDEO_QUALITY_LOW_UNSPECIFIED,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<VideoLayer, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws AssertionError and is hidden from Kotlin, so use copy to change fields.
   */
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * unknownFields is compared before the declared fields, and the nested dimension uses its own
   * equals, so layers whose dimensions differ only in unknown bytes are unequal.
   */
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is VideoLayer) return false
    if (unknownFields != other.unknownFields) return false
    if (rid != other.rid) return false
    if (video_dimension != other.video_dimension) return false
    if (bitrate != other.bitrate) return false
    if (fps != other.fps) return false
    if (quality != other.quality) return false
    return true
  }

  public override fun hashCode(): Int {
    // The hash is cached in the inherited hashCode field. A null dimension contributes 0, and a
    // computed hash of 0 is recomputed on every call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + rid.hashCode()
      result = result * 37 + (video_dimension?.hashCode() ?: 0)
      result = result * 37 + bitrate.hashCode()
      result = result * 37 + fps.hashCode()
      result = result * 37 + quality.hashCode()
      hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    // rid is passed through sanitize before printing. video_dimension is left out entirely when
    // null rather than printed as null.
    result += """rid=${sanitize(rid)}"""
    if (video_dimension != null) result += """video_dimension=$video_dimension"""
    result += """bitrate=$bitrate"""
    result += """fps=$fps"""
    result += """quality=$quality"""
    return result.joinToString(prefix = "VideoLayer{", separator = ", ", postfix = "}")
  }

  public fun copy(
    rid: String = this.rid,
    video_dimension: VideoDimension? = this.video_dimension,
    bitrate: Int = this.bitrate,
    fps: Int = this.fps,
    quality: VideoQuality = this.quality,
    unknownFields: ByteString = this.unknownFields,
  ): VideoLayer = VideoLayer(rid, video_dimension, bitrate, fps, quality, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<VideoLayer> = object : ProtoAdapter<VideoLayer>(
      FieldEncoding.LENGTH_DELIMITED, 
      VideoLayer::class, 
      "type.googleapis.com/stream.video.sfu.models.VideoLayer", 
      PROTO_3, 
      null, 
      "video/sfu/models/models.proto"
    ) {
      public override fun encodedSize(`value`: VideoLayer): Int {
        var size = value.unknownFields.size
        if (value.rid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.rid)
        // The nested dimension is counted with its tag and length prefix. A present but all-zero
        // dimension still costs two bytes, one tag and one zero length, while a null one costs
        // nothing.
        if (value.video_dimension != null) size +=
            VideoDimension.ADAPTER.encodedSizeWithTag(2, value.video_dimension)
        if (value.bitrate != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(4, value.bitrate)
        if (value.fps != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(5, value.fps)
        // Quality is compared against the enum's zero constant because that is the proto3 default.
        // VIDEO_QUALITY_MID, for example, adds one tag byte and one varint byte.
        if (value.quality != VideoQuality.VIDEO_QUALITY_LOW_UNSPECIFIED) size +=
            VideoQuality.ADAPTER.encodedSizeWithTag(6, value.quality)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: VideoLayer) {
        if (value.rid != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.rid)
        if (value.video_dimension != null) VideoDimension.ADAPTER.encodeWithTag(writer, 2,
            value.video_dimension)
        if (value.bitrate != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.bitrate)
        if (value.fps != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.fps)
        if (value.quality != VideoQuality.VIDEO_QUALITY_LOW_UNSPECIFIED) VideoQuality.ADAPTER.encodeWithTag(writer,
            6, value.quality)
        writer.writeBytes(value.unknownFields)
      }

      // Unknown bytes go first and then fields in descending tag order, because the reverse writer
      // prepends. The result is laid out in the same order as the forward encode.
      public override fun encode(writer: ReverseProtoWriter, `value`: VideoLayer) {
        writer.writeBytes(value.unknownFields)
        if (value.quality != VideoQuality.VIDEO_QUALITY_LOW_UNSPECIFIED) VideoQuality.ADAPTER.encodeWithTag(writer,
            6, value.quality)
        if (value.fps != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.fps)
        if (value.bitrate != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.bitrate)
        if (value.video_dimension != null) VideoDimension.ADAPTER.encodeWithTag(writer, 2,
            value.video_dimension)
        if (value.rid != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.rid)
      }

      public override fun decode(reader: ProtoReader): VideoLayer {
        var rid: String = ""
        var video_dimension: VideoDimension? = null
        var bitrate: Int = 0
        var fps: Int = 0
        var quality: VideoQuality = VideoQuality.VIDEO_QUALITY_LOW_UNSPECIFIED
        val unknownFields = reader.beginMessage()
        while (true) {
          val tag = reader.nextTag()
          when (tag) {
            -1 -> break
            1 -> rid = ProtoAdapter.STRING.decode(reader)
            // A second tag-2 field replaces the first dimension rather than merging into it.
            2 -> video_dimension = VideoDimension.ADAPTER.decode(reader)
            4 -> bitrate = ProtoAdapter.UINT32.decode(reader)
            5 -> fps = ProtoAdapter.UINT32.decode(reader)
            // A quality number outside 0 to 3 makes the enum adapter throw. The number is then
            // stored under tag 6 as a varint unknown field, so re-encoding writes it back, and
            // quality keeps its previous value. Example: a 7 leaves quality at
            // VIDEO_QUALITY_LOW_UNSPECIFIED and adds tag 6 with value 7 to unknownFields.
            6 -> try {
              quality = VideoQuality.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            else -> reader.readUnknownField(tag)
          }
        }
        return VideoLayer(
          rid = rid,
          video_dimension = video_dimension,
          bitrate = bitrate,
          fps = fps,
          quality = quality,
          unknownFields = reader.endMessageAndGetUnknownFields(unknownFields)
        )
      }

      // Redacts the nested dimension through its own adapter, which clears its unknown fields, and
      // drops this layer's unknown fields; rid, bitrate, fps and quality are kept.
      public override fun redact(`value`: VideoLayer): VideoLayer = value.copy(
        video_dimension = value.video_dimension?.let(VideoDimension.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
