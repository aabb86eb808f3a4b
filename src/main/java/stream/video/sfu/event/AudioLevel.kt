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

/** @generated from: video/sfu/event/events.proto */
public class AudioLevel(
  /**
   * the user id
   *
   * @generated from field:string user_id = 1;
   */
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "userId",
  )
  public val user_id: String = "",
  /**
   * the session_id
   *
   * @generated from field:string session_id = 2;
   */
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "sessionId",
  )
  public val session_id: String = "",
  /**
   * @generated from field:float level = 3;
   */
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#FLOAT",
    label = WireField.Label.OMIT_IDENTITY,
  )
  public val level: Float = 0f,
  is_speaking: Boolean = false,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<AudioLevel, Nothing>(ADAPTER, unknownFields) {
  /**
   * @generated from field:bool is_speaking = 4;
   */
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "isSpeaking",
  )
  public val is_speaking: Boolean = is_speaking

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is AudioLevel) return false
    if (unknownFields != other.unknownFields) return false
    if (user_id != other.user_id) return false
    if (session_id != other.session_id) return false
    if (level != other.level) return false
    if (is_speaking != other.is_speaking) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + user_id.hashCode()
      result = result * 37 + session_id.hashCode()
      result = result * 37 + level.hashCode()
      result = result * 37 + is_speaking.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """user_id=${sanitize(user_id)}"""
    result += """session_id=${sanitize(session_id)}"""
    result += """level=$level"""
    result += """is_speaking=$is_speaking"""
    return result.joinToString(prefix = "AudioLevel{", separator = ", ", postfix = "}")
  }

  public fun copy(
    user_id: String = this.user_id,
    session_id: String = this.session_id,
    level: Float = this.level,
    is_speaking: Boolean = this.is_speaking,
    unknownFields: ByteString = this.unknownFields,
  ): AudioLevel = AudioLevel(user_id, session_id, level, is_speaking, unknownFields)

  public companion object {
    @JvmField
  public val ADAPTER: ProtoAdapter<AudioLevel> = object : ProtoAdapter<AudioLevel>(
      FieldEncoding.LENGTH_DELIMITED, 
      AudioLevel::class, 
      "type.googleapis.com/stream.video.sfu.event.AudioLevel", 
      Syntax.PROTO_3, 
      null, 
      "video/sfu/event/events.proto"
    ) {
      override fun encodedSize(`value`: AudioLevel): Int {
        var size = value.unknownFields.size
        if (value.user_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.user_id)
        if (value.session_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.session_id)
        if (value.level.toBits() != 0) size += ProtoAdapter.FLOAT.encodedSizeWithTag(3, value.level)
        if (value.is_speaking != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(4, value.is_speaking)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: AudioLevel) {
        if (value.user_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.user_id)
        if (value.session_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.session_id)
        if (value.level.toBits() != 0) ProtoAdapter.FLOAT.encodeWithTag(writer, 3, value.level)
        if (value.is_speaking != false) ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.is_speaking)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, `value`: AudioLevel) {
        writer.writeBytes(value.unknownFields)
        if (value.is_speaking != false) ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.is_speaking)
        if (value.level.toBits() != 0) ProtoAdapter.FLOAT.encodeWithTag(writer, 3, value.level)
        if (value.session_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.session_id)
        if (value.user_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.user_id)
      }

      override fun decode(reader: ProtoReader): AudioLevel {
        var user_id: String = ""
        var session_id: String = ""
        var level: Float = 0f
        var is_speaking: Boolean = false
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> user_id = ProtoAdapter.STRING.decode(reader)
            2 -> session_id = ProtoAdapter.STRING.decode(reader)
            3 -> level = ProtoAdapter.FLOAT.decode(reader)
            4 -> is_speaking = ProtoAdapter.BOOL.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return AudioLevel(
          user_id = user_id,
          session_id = session_id,
          level = level,
          is_speaking = is_speaking,
          unknownFields = unknownFields
        )
      }

      override fun redact(`value`: AudioLevel): AudioLevel = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
