/*
 * Holds an SFU event message that carries a list of Pin entries, and converts it to and from
 * protobuf bytes through the companion ADAPTER. Decoding collects every tag-1 record into the
 * list. Any other field is kept as raw unknownFields, which encode writes back after the pins so
 * those bytes survive a round trip. equals and hashCode both combine unknownFields with pins.
 * hashCode stores its result in the base Message's hashCode slot after the first call.
 */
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
import kotlin.collections.emptyList
import okio.ByteString
import stream.video.sfu.models.Pin

public class PinsChanged(
    pins: List<Pin> = emptyList(),
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<PinsChanged, Nothing>(ADAPTER, unknownFields) {
    /**
     * Tag 1 is repeated, so each Pin is written as its own tag-1 record and an empty list writes
     * nothing at all.
     */
    @field:WireField(
        tag = 1,
        adapter = "stream.video.sfu.models.Pin#ADAPTER",
        label = WireField.Label.REPEATED
    )
    /**
     * Holds the list that immutableCopyOf returns for the constructor argument, so the public
     * property is read-only.
     */
    public val pins: List<Pin> = immutableCopyOf("pins", pins)

    // Builders are not supported; instances are created through the constructor or copy().
    @Deprecated(
        message = "Builders are not used in Kotlin",
        level = DeprecationLevel.HIDDEN
    )
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * Returns a new instance in which any argument left out keeps this instance's value; redact
     * relies on this to replace just pins and unknownFields.
     */
    public fun copy(pins: List<Pin> = this.pins, unknownFields: ByteString = this.unknownFields):
        PinsChanged = PinsChanged(pins, unknownFields)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PinsChanged) return false
        if (unknownFields != other.unknownFields) return false
        if (pins != other.pins) return false
        return true
    }

    /**
     * A zero in super.hashCode means the hash is not computed yet. For example, an unknownFields
     * hash of 5 and a pins hash of 2 give 5*37+2 = 187, which is stored for later calls. A result
     * that is itself 0 is recomputed on every call.
     */
    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + pins.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // An empty list is left out, so an instance without pins prints as PinsChanged{}.
        if (pins.isNotEmpty()) result += """pins=$pins"""
        return result.joinToString(prefix = "PinsChanged{", separator = ", ", postfix = "}")
    }

    public companion object {
        @JvmField
        public val ADAPTER: ProtoAdapter<PinsChanged> = object : ProtoAdapter<PinsChanged>(
            FieldEncoding.LENGTH_DELIMITED,
            PinsChanged::class,
            "type.googleapis.com/stream.video.sfu.event.PinsChanged",
            Syntax.PROTO_3,
            null,
            "video/sfu/event/events.proto"
        ) {
            public override fun encodedSize(`value`: PinsChanged): Int {
                var size = value.unknownFields.size
                // An empty pins list adds 0, so a message with no pins and no unknown fields has
                // size 0.
                size += Pin.ADAPTER.asRepeated().encodedSizeWithTag(1, value.pins)
                return size
            }

            public override fun encode(writer: ProtoWriter, `value`: PinsChanged) {
                Pin.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.pins)
                writer.writeBytes(value.unknownFields)
            }

            // ReverseProtoWriter fills its buffer from the end, so unknownFields goes first here
            // in order to land after the pins, matching the byte order of the ProtoWriter
            // overload.
            public override fun encode(writer: ReverseProtoWriter, `value`: PinsChanged) {
                writer.writeBytes(value.unknownFields)
                Pin.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.pins)
            }

            public override fun decode(reader: ProtoReader): PinsChanged {
                val pins = mutableListOf<Pin>()
                val token = reader.beginMessage()
                while (true) {
                    val tag = reader.nextTag()
                    if (tag == -1) break
                    when (tag) {
                        // Each tag-1 record decodes exactly one Pin and appends it, so the pins
                        // keep their wire order.
                        1 -> pins.add(Pin.ADAPTER.decode(reader))
                        else -> reader.readUnknownField(tag)
                    }
                }
                // Returns the bytes of every unrecognized tag that readUnknownField consumed in
                // the loop; the new instance carries them so they are written out again on encode.
                val unknownFields = reader.endMessageAndGetUnknownFields(token)
                return PinsChanged(
                    pins = pins,
                    unknownFields = unknownFields
                )
            }

            // Redacts each Pin element with Pin.ADAPTER and discards unknownFields entirely.
            public override fun redact(`value`: PinsChanged): PinsChanged = value.copy(
                pins = value.pins.redactElements(Pin.ADAPTER),
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
