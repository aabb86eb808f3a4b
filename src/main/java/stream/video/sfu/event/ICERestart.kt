/*
 * Holds a single `PeerType` enum under field tag 1, defaulting to
 * `PEER_TYPE_PUBLISHER_UNSPECIFIED`, plus any unrecognized fields, as a protobuf message. The
 * default is treated as absent: it is skipped in sizing and encoding, and restored when decoding
 * sees no tag 1, so a default instance encodes to just its unknown bytes. Enum numbers that the
 * local `PeerType` cannot map are stored as unknown varint fields instead of failing the decode,
 * so re-encoding writes them back. The companion `ADAPTER` holds all wire logic, while `hashCode`
 * is cached in the inherited `hashCode` property.
 */
package stream.video.sfu.event

import okio.ByteString
import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import stream.video.sfu.models.PeerType

/**
 * `peer_type` is never null; the `OMIT_IDENTITY` label means the unspecified constant is the value
 * left off the wire.
 */
class ICERestart(
    @field:WireField(
        tag = 1,
        adapter = "stream.video.sfu.models.PeerType#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "peerType",
    )
    val peer_type: PeerType = PeerType.PEER_TYPE_PUBLISHER_UNSPECIFIED,
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<ICERestart, Nothing>(ADAPTER, unknownFields) {
    @Deprecated(message = "Builders are not available")
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    fun copy(peer_type: PeerType = this.peer_type, unknownFields: ByteString = this.unknownFields): ICERestart =
        ICERestart(peer_type, unknownFields)

    /**
     * Instances are equal when both the enum constant and the raw unknown-field bytes match.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ICERestart) return false
        if (unknownFields != other.unknownFields) return false
        if (peer_type != other.peer_type) return false
        return true
    }

    /**
     * The value is computed once and stored. A result that happens to be 0 is recomputed on every
     * call, because 0 marks "not cached".
     */
    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + peer_type.hashCode()
            hashCode = result
        }
        return result
    }

    /**
     * Unlike the null check in `HealthCheckResponse`, `peer_type` is always printed, even when it
     * holds the unspecified default.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """peer_type=$peer_type"""
        return result.joinToString(prefix = "ICERestart{", separator = ", ", postfix = "}")
    }

    companion object {
        private const val serialVersionUID: kotlin.Long = 0L

        @JvmField
        val ADAPTER: ProtoAdapter<ICERestart> = object : ProtoAdapter<ICERestart>(
            FieldEncoding.LENGTH_DELIMITED,
            ICERestart::class,
            "type.googleapis.com/stream.video.sfu.event.ICERestart",
            Syntax.PROTO_3,
            null,
            "video/sfu/event/events.proto"
        ) {
            override fun encodedSize(`value`: ICERestart): Int {
                var size = value.unknownFields.size
                // The unspecified constant contributes nothing; any other constant adds its tag
                // plus varint encoding to the unknown-byte count.
                size += if (value.peer_type != PeerType.PEER_TYPE_PUBLISHER_UNSPECIFIED) PeerType.ADAPTER.encodedSizeWithTag(1, value.peer_type) else 0
                return size
            }

            override fun encode(writer: ProtoWriter, `value`: ICERestart) {
                if (value.peer_type != PeerType.PEER_TYPE_PUBLISHER_UNSPECIFIED) PeerType.ADAPTER.encodeWithTag(writer, 1, value.peer_type)
                writer.writeBytes(value.unknownFields)
            }

            // Written in reverse order because the reverse writer prepends. The final layout
            // therefore matches the forward `encode`: tag 1 first, then the unknown bytes.
            override fun encode(writer: ReverseProtoWriter, `value`: ICERestart) {
                writer.writeBytes(value.unknownFields)
                if (value.peer_type != PeerType.PEER_TYPE_PUBLISHER_UNSPECIFIED) PeerType.ADAPTER.encodeWithTag(writer, 1, value.peer_type)
            }

            override fun decode(reader: ProtoReader): ICERestart {
                // Starts at the default, so a message without tag 1 decodes to
                // `PEER_TYPE_PUBLISHER_UNSPECIFIED`.
                var peer_type: PeerType = PeerType.PEER_TYPE_PUBLISHER_UNSPECIFIED
                val unknownFields = reader.beginMessage()
                while (true) {
                    when (val tag = reader.nextTag()) {
                        -1 -> break
                        // When the constant is not recognized, `peer_type` keeps whatever value it
                        // held before this tag: the default, or an earlier valid tag 1.
                        1 -> try {
                            peer_type = PeerType.ADAPTER.decode(reader)
                        } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                            // Unrecognized enum values are kept as unknown fields.
                            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                        }
                        else -> reader.readUnknownField(tag)
                    }
                }
                return ICERestart(
                    peer_type = peer_type,
                    unknownFields = reader.endMessageAndGetUnknownFields(unknownFields)
                )
            }

            // Only the unknown fields are cleared; `peer_type` is copied through unchanged.
            override fun redact(`value`: ICERestart): ICERestart = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }
    }
}
