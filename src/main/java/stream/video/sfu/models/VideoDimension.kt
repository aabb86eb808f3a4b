/*
 * Holds a width and height pair as an immutable proto3 message and converts it to and from
 * protobuf bytes through the companion ADAPTER. Encoding skips any zero field and then appends the
 * preserved unknown-field bytes. Decoding starts from zeros, fills in tags 1 and 2, and keeps
 * every other tag verbatim in unknownFields, so those bytes survive a decode and re-encode round
 * trip. equals, hashCode and copy all include unknownFields, so two dimensions with equal sizes
 * but different unrecognized bytes are not equal.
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

/**
 * Both sizes use the UINT32 wire type but are held in a signed Int. A zero is never written, so a
 * decoded message with no tag 1 or 2 reports 0 for that side.
 */
public class VideoDimension(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    label = WireField.Label.OMIT_IDENTITY,
  )
  public val width: Int = 0,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    label = WireField.Label.OMIT_IDENTITY,
  )
  public val height: Int = 0,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<VideoDimension, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  /**
   * Always throws AssertionError, and the override is hidden from Kotlin callers, so copy is the
   * way to get a changed instance.
   */
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is VideoDimension) return false
    if (unknownFields != other.unknownFields) return false
    if (width != other.width) return false
    if (height != other.height) return false
    return true
  }

  public override fun hashCode(): Int {
    // The hash is computed once and cached in the inherited hashCode field; a result that happens
    // to be 0 looks the same as not yet computed, so it is recomputed on each call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + width.hashCode()
      result = result * 37 + height.hashCode()
      hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """width=$width"""
    result += """height=$height"""
    return result.joinToString(prefix = "VideoDimension{", separator = ", ", postfix = "}")
  }

  public fun copy(
    width: Int = this.width,
    height: Int = this.height,
    unknownFields: ByteString = this.unknownFields,
  ): VideoDimension = VideoDimension(width, height, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<VideoDimension> = object : ProtoAdapter<VideoDimension>(
      FieldEncoding.LENGTH_DELIMITED, 
      VideoDimension::class, 
      "type.googleapis.com/stream.video.sfu.models.VideoDimension", 
      PROTO_3, 
      null, 
      "video/sfu/models/models.proto"
    ) {
      public override fun encodedSize(`value`: VideoDimension): Int {
        var size = value.unknownFields.size
        // Example: width 640 costs one tag byte plus a two-byte varint, and height 480 costs the
        // same, giving 6 bytes plus any unknown-field bytes.
        if (value.width != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(1, value.width)
        if (value.height != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(2, value.height)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: VideoDimension) {
        if (value.width != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.width)
        if (value.height != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.height)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer builds output from the end backwards, so fields are written here in the
      // opposite order to the forward encode to produce the same layout: tag 1, tag 2, then
      // unknown fields.
      public override fun encode(writer: ReverseProtoWriter, `value`: VideoDimension) {
        writer.writeBytes(value.unknownFields)
        if (value.height != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.height)
        if (value.width != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.width)
      }

      public override fun decode(reader: ProtoReader): VideoDimension {
        var width: Int = 0
        var height: Int = 0
        val unknownFields = reader.beginMessage()
        while (true) {
          // nextTag returns -1 at the end of this message. A repeated tag 1 or 2 overwrites the
          // earlier value, and any other tag is captured as unknown.
          val tag = reader.nextTag()
          when (tag) {
            -1 -> break
            1 -> width = ProtoAdapter.UINT32.decode(reader)
            2 -> height = ProtoAdapter.UINT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return VideoDimension(
          width = width,
          height = height,
          unknownFields = reader.endMessageAndGetUnknownFields(unknownFields)
        )
      }

      // Clears only the unknown fields; width and height are kept because neither field is marked
      // redacted.
      public override fun redact(`value`: VideoDimension): VideoDimension = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
