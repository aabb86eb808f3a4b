package stream.video.sfu.event

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.`internal`.immutableCopyOf
import com.squareup.wire.`internal`.redactElements
import okio.ByteString

/** @generated from: video/sfu/event/events.proto */
public class AudioLevelChanged(
  audio_levels: List<AudioLevel> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<AudioLevelChanged, Nothing>(ADAPTER, unknownFields) {
  /**
   * list of audio levels of the given users
   *
   * @generated from field:repeated stream.video.sfu.event.AudioLevel audio_levels = 1;
   */
  @field:WireField(
    tag = 1,
    adapter = "stream.video.sfu.event.AudioLevel#ADAPTER",
    label = WireField.Label.REPEATED,
    jsonName = "audioLevels",
  )
  @Suppress("REDUNDANT_VISIBILITY_MODIFIER")
  public val audio_levels: List<AudioLevel> = immutableCopyOf("audio_levels", audio_levels)

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is AudioLevelChanged) return false
    if (unknownFields != other.unknownFields) return false
    if (audio_levels != other.audio_levels) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + audio_levels.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    if (audio_levels.isNotEmpty()) result += """audio_levels=$audio_levels"""
    return result.joinToString(prefix = "AudioLevelChanged{", separator = ", ", postfix = "}")
  }

  public fun copy(audio_levels: List<AudioLevel> = this.audio_levels, unknownFields: ByteString =
      this.unknownFields): AudioLevelChanged = AudioLevelChanged(audio_levels, unknownFields)

  public companion object {
    @JvmField
  public val ADAPTER: ProtoAdapter<AudioLevelChanged> = object : ProtoAdapter<AudioLevelChanged>(
      FieldEncoding.LENGTH_DELIMITED, 
      AudioLevelChanged::class, 
      "type.googleapis.com/stream.video.sfu.event.AudioLevelChanged", 
      Syntax.PROTO_3, 
      null, 
      "video/sfu/event/events.proto"
    ) {
      override fun encodedSize(`value`: AudioLevelChanged): Int {
        var size = value.unknownFields.size
        size += AudioLevel.ADAPTER.asRepeated().encodedSizeWithTag(1, value.audio_levels)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: AudioLevelChanged) {
        AudioLevel.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.audio_levels)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, `value`: AudioLevelChanged) {
        writer.writeBytes(value.unknownFields)
        AudioLevel.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.audio_levels)
      }

      override fun decode(reader: ProtoReader): AudioLevelChanged {
        val audio_levels = mutableListOf<AudioLevel>()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> audio_levels.add(AudioLevel.ADAPTER.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return AudioLevelChanged(
          audio_levels = audio_levels,
          unknownFields = unknownFields
        )
      }

      override fun redact(`value`: AudioLevelChanged): AudioLevelChanged = value.copy(
        audio_levels = value.audio_levels.redactElements(AudioLevel.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
