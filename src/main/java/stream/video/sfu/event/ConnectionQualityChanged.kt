/*
 * Holds one protobuf message: a list of ConnectionQualityInfo entries under field 1, with a
 * companion ProtoAdapter that sizes, encodes, decodes and redacts it. Decoding adds one entry each
 * time tag 1 appears, passing the bytes to ConnectionQualityInfo.ADAPTER, and keeps any other tag
 * in unknownFields so it is written back out on re-encode. equals, hashCode and copy all treat the
 * list and unknownFields together as the message's value.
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
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.redactElements

import okio.ByteString

public class ConnectionQualityChanged(
    connection_quality_updates: List<ConnectionQualityInfo> = emptyList(),
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<ConnectionQualityChanged, Nothing>(ADAPTER, unknownFields) {
    @field:WireField(
        tag = 1,
        adapter = "stream.video.sfu.event.ConnectionQualityInfo#ADAPTER",
        label = WireField.Label.REPEATED,
        jsonName = "connectionQualityUpdates",
    )
    /**
     * Stored through immutableCopyOf rather than assigned directly; decode passes its own mutable
     * list into the constructor, and that list ends up here.
     */
    public val connection_quality_updates: List<ConnectionQualityInfo> =
        immutableCopyOf("connection_quality_updates", connection_quality_updates)

    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN,
    )
    /**
     * Always throws, so a changed message has to be made with copy.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ConnectionQualityChanged) return false
        // Unknown fields count toward equality, so two messages with the same updates but
        // different unrecognised tags are not equal.
        if (unknownFields != other.unknownFields) return false
        if (connection_quality_updates != other.connection_quality_updates) return false
        return true
    }

    override fun hashCode(): Int {
        // The base class field caches the hash, and 0 means not yet computed, so a hash that works
        // out to exactly 0 is recomputed on every call.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode() * 37 + connection_quality_updates.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // An empty list is left out, so an empty message prints as ConnectionQualityChanged{}.
        if (connection_quality_updates.isNotEmpty()) {
            result += "connection_quality_updates=$connection_quality_updates"
        }
        return result.joinToString(
            separator = ", ",
            prefix = "ConnectionQualityChanged{",
            postfix = "}",
        )
    }

    public fun copy(
        connection_quality_updates: List<ConnectionQualityInfo> = this.connection_quality_updates,
        unknownFields: ByteString = this.unknownFields,
    ): ConnectionQualityChanged = ConnectionQualityChanged(connection_quality_updates, unknownFields)

    public companion object {
        @JvmField
        public val ADAPTER: ProtoAdapter<ConnectionQualityChanged> = object :
            ProtoAdapter<ConnectionQualityChanged>(
            FieldEncoding.LENGTH_DELIMITED,
            ConnectionQualityChanged::class,
            "type.googleapis.com/stream.video.sfu.event.ConnectionQualityChanged",
            Syntax.PROTO_3,
            null,
            "video/sfu/event/events.proto",
        ) {
            override fun encodedSize(value: ConnectionQualityChanged): Int {
                var size = value.unknownFields.size
                // Each element adds its tag, its length prefix and its encoded bytes; an empty
                // list adds nothing.
                size += ConnectionQualityInfo.ADAPTER.asRepeated().encodedSizeWithTag(1, value.connection_quality_updates)
                return size
            }

            override fun encode(
                writer: ProtoWriter,
                value: ConnectionQualityChanged,
            ) {
                // Field 1 is written before the unknown bytes, so unrecognised fields trail the
                // known ones.
                ConnectionQualityInfo.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.connection_quality_updates)
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(
                writer: ReverseProtoWriter,
                value: ConnectionQualityChanged,
            ) {
                // The reverse writer fills from the end, so writing the unknown bytes first puts
                // them last, giving the same byte layout as the forward encode.
                writer.writeBytes(value.unknownFields)
                ConnectionQualityInfo.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.connection_quality_updates)
            }

            override fun decode(reader: ProtoReader): ConnectionQualityChanged {
                val connection_quality_updates = mutableListOf<ConnectionQualityInfo>()
                val unknownFields = reader.beginMessage()
                while (true) {
                    // nextTag returns -1 at the end of this message's bytes, which ends the loop.
                    when (val tag = reader.nextTag()) {
                        -1 -> break
                        // Each occurrence appends, so the wire order and any duplicate entries are
                        // kept.
                        1 -> connection_quality_updates.add(ConnectionQualityInfo.ADAPTER.decode(reader))
                        else -> reader.readUnknownField(tag)
                    }
                }
                return ConnectionQualityChanged(
                    connection_quality_updates = connection_quality_updates,
                    unknownFields = reader.endMessageAndGetUnknownFields(unknownFields),
                )
            }

            // Each element is redacted by its own adapter, and this message's unknown fields are
            // dropped.
            override fun redact(value: ConnectionQualityChanged): ConnectionQualityChanged =
                value.copy(
                    connection_quality_updates = value.connection_quality_updates.redactElements(ConnectionQualityInfo.ADAPTER),
                    unknownFields = ByteString.EMPTY,
                )
        }
        private const val serialVersionUID: Long = 0L
    }
}
