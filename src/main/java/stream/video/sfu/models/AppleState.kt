/*
 * Holds an Apple device's thermal state and low-power-mode flag as an immutable proto3 message,
 * and converts it to and from protobuf bytes. The companion ADAPTER does all sizing, encoding and
 * decoding. The class itself supplies value equality, a cached hash, printable text and copy.
 * Decoding starts from the field defaults, and bytes for tags it does not recognize are kept in
 * unknownFields so that re-encoding writes them back unchanged.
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
import okio.ByteString

/**
 * Both fields use OMIT_IDENTITY, so a default value (UNSPECIFIED or false) is never written. An
 * absent field and a default one therefore decode to the same instance.
 */
class AppleState(
    @field:WireField(
        tag = 1,
        adapter = "stream.video.sfu.models.AppleThermalState#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "thermalState"
    )
    val thermal_state: stream.video.sfu.models.AppleThermalState = stream.video.sfu.models.AppleThermalState.APPLE_THERMAL_STATE_UNSPECIFIED,
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "isLowPowerModeEnabled"
    )
    val is_low_power_mode_enabled: Boolean = false,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<AppleState, Nothing>(ADAPTER, unknownFields) {
    /**
     * Always throws, so a changed instance has to be made through copy.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is AppleState) return false
        // Unknown bytes take part in equality, so two instances with the same known fields but
        // different unknown data are not equal.
        if (unknownFields != other.unknownFields) return false
        if (thermal_state != other.thermal_state) return false
        if (is_low_power_mode_enabled != other.is_low_power_mode_enabled) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode
        // Zero marks the hash as not yet computed. Once computed, the result is stored in the base
        // class and reused on later calls.
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + thermal_state.hashCode()
            result = result * 37 + is_low_power_mode_enabled.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """thermal_state=$thermal_state"""
        result += """is_low_power_mode_enabled=$is_low_power_mode_enabled"""
        return result.joinToString(prefix = "AppleState{", separator = ", ", postfix = "}")
    }

    /**
     * unknownFields carries over by default, so a copy still re-encodes any unrecognized data from
     * the original.
     */
    fun copy(
        thermal_state: stream.video.sfu.models.AppleThermalState = this.thermal_state,
        is_low_power_mode_enabled: Boolean = this.is_low_power_mode_enabled,
        unknownFields: ByteString = this.unknownFields
    ): AppleState = AppleState(thermal_state, is_low_power_mode_enabled, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<AppleState> = object : ProtoAdapter<AppleState>(
            FieldEncoding.LENGTH_DELIMITED,
            AppleState::class,
            "type.googleapis.com/stream.video.sfu.models.AppleState",
            PROTO_3,
            null,
            "video/sfu/models/models.proto"
        ) {
            override fun encodedSize(`value`: AppleState): Int {
                var size = value.unknownFields.size
                // Each written field costs a one-byte key plus its varint. For example, FAIR (2)
                // with low power on sizes to 2 + 2 = 4 bytes before unknown fields are added.
                if (value.thermal_state != stream.video.sfu.models.AppleThermalState.APPLE_THERMAL_STATE_UNSPECIFIED) size += stream.video.sfu.models.AppleThermalState.ADAPTER.encodedSizeWithTag(1, value.thermal_state)
                if (value.is_low_power_mode_enabled != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(2, value.is_low_power_mode_enabled)
                return size
            }

            override fun encode(writer: ProtoWriter, `value`: AppleState) {
                if (value.thermal_state != stream.video.sfu.models.AppleThermalState.APPLE_THERMAL_STATE_UNSPECIFIED) stream.video.sfu.models.AppleThermalState.ADAPTER.encodeWithTag(writer, 1, value.thermal_state)
                if (value.is_low_power_mode_enabled != false) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.is_low_power_mode_enabled)
                // Known fields go out in tag order and unknown bytes go last, the same layout the
                // reverse writer below produces.
                writer.writeBytes(value.unknownFields)
            }

            // This writer fills its buffer from the end, so the steps run in the reverse order of
            // the forward encode to give the same bytes.
            override fun encode(writer: ReverseProtoWriter, `value`: AppleState) {
                writer.writeBytes(value.unknownFields)
                if (value.is_low_power_mode_enabled != false) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.is_low_power_mode_enabled)
                if (value.thermal_state != stream.video.sfu.models.AppleThermalState.APPLE_THERMAL_STATE_UNSPECIFIED) stream.video.sfu.models.AppleThermalState.ADAPTER.encodeWithTag(writer, 1, value.thermal_state)
            }

            override fun decode(reader: ProtoReader): AppleState {
                var thermal_state: stream.video.sfu.models.AppleThermalState = stream.video.sfu.models.AppleThermalState.APPLE_THERMAL_STATE_UNSPECIFIED
                var is_low_power_mode_enabled: Boolean = false
                // forEachTag visits every tag and returns the bytes gathered by readUnknownField
                // and addUnknownField. If a tag repeats, the later value replaces the earlier one.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // A number outside the enum, such as 7, leaves thermal_state at
                        // UNSPECIFIED. The number is saved as an unknown varint field so it
                        // survives re-encoding.
                        1 -> try { thermal_state = stream.video.sfu.models.AppleThermalState.ADAPTER.decode(reader) } catch (e: ProtoAdapter.EnumConstantNotFoundException) { reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong()) }
                        2 -> is_low_power_mode_enabled = ProtoAdapter.BOOL.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return AppleState(
                    thermal_state = thermal_state,
                    is_low_power_mode_enabled = is_low_power_mode_enabled,
                    unknownFields = unknownFields
                )
            }

            // Only unknownFields is cleared; both known fields keep their values.
            override fun redact(`value`: AppleState): AppleState = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
