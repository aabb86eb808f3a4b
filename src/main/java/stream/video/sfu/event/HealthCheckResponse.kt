/*
 * Holds an optional `ParticipantCount` under field tag 1, plus any unrecognized fields, as a
 * protobuf message. The companion `ADAPTER` sizes, encodes, decodes and redacts it. A null count
 * means the field is absent: it is skipped when sizing and encoding, and stays null when decoding
 * finds no tag 1. `hashCode` caches its result in the `hashCode` property inherited from
 * `Message`.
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
import stream.video.sfu.models.ParticipantCount

/**
 * The `OMIT_IDENTITY` label on `participant_count` makes null the field's identity value, which is
 * never written to the wire.
 */
class HealthCheckResponse(
    @field:WireField(
        tag = 1,
        adapter = "stream.video.sfu.models.ParticipantCount#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "participantCount",
    )
    val participant_count: ParticipantCount? = null,
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<HealthCheckResponse, Nothing>(ADAPTER, unknownFields) {
    @Deprecated(message = "Builders are not available")
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    fun copy(participant_count: ParticipantCount? = this.participant_count,
        unknownFields: ByteString = this.unknownFields): HealthCheckResponse =
        HealthCheckResponse(participant_count, unknownFields)

    /**
     * Equality requires matching unknown fields and an equal `participant_count` by
     * `ParticipantCount.equals`; both null also counts as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is HealthCheckResponse) return false
        if (unknownFields != other.unknownFields) return false
        if (participant_count != other.participant_count) return false
        return true
    }

    /**
     * The cached value starts at 0 and is filled on first call. For example, with unknown-field
     * hash h and a null count, the result is h * 37 + 0. A genuine result of 0 is
     * indistinguishable from "not computed" and is recomputed on each call.
     */
    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (participant_count?.hashCode() ?: 0)
            hashCode = result
        }
        return result
    }

    /**
     * A null count and the unknown fields are both omitted, giving `HealthCheckResponse{}` for a
     * default instance.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        if (participant_count != null) result += """participant_count=$participant_count"""
        return result.joinToString(prefix = "HealthCheckResponse{", separator = ", ", postfix = "}")
    }

    companion object {
        private const val serialVersionUID: kotlin.Long = 0L

        @JvmField
        val ADAPTER: ProtoAdapter<HealthCheckResponse> = object : ProtoAdapter<HealthCheckResponse>(
            FieldEncoding.LENGTH_DELIMITED,
            HealthCheckResponse::class,
            "type.googleapis.com/stream.video.sfu.event.HealthCheckResponse",
            Syntax.PROTO_3,
            null,
            "video/sfu/event/events.proto"
        ) {
            override fun encodedSize(`value`: HealthCheckResponse): Int {
                var size = value.unknownFields.size
                // When present, the count adds its tag, length prefix and nested message bytes to
                // the size of the unknown bytes.
                size += if (value.participant_count != null) ParticipantCount.ADAPTER.encodedSizeWithTag(1, value.participant_count) else 0
                return size
            }

            override fun encode(writer: ProtoWriter, `value`: HealthCheckResponse) {
                if (value.participant_count != null) ParticipantCount.ADAPTER.encodeWithTag(writer, 1, value.participant_count)
                writer.writeBytes(value.unknownFields)
            }

            // `ReverseProtoWriter` fills its buffer from the end backwards, so the calls run in
            // the opposite order to the forward `encode`. This still yields the field first and
            // the unknown bytes after it.
            override fun encode(writer: ReverseProtoWriter, `value`: HealthCheckResponse) {
                writer.writeBytes(value.unknownFields)
                if (value.participant_count != null) ParticipantCount.ADAPTER.encodeWithTag(writer, 1, value.participant_count)
            }

            override fun decode(reader: ProtoReader): HealthCheckResponse {
                var participant_count: ParticipantCount? = null
                val unknownFields = reader.beginMessage()
                while (true) {
                    when (val tag = reader.nextTag()) {
                        -1 -> break
                        // If tag 1 appears more than once, each occurrence replaces the previous
                        // value, so the last one is kept.
                        1 -> participant_count = ParticipantCount.ADAPTER.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return HealthCheckResponse(
                    participant_count = participant_count,
                    unknownFields = reader.endMessageAndGetUnknownFields(unknownFields)
                )
            }

            // Redacts the nested count through its own adapter and drops all unknown fields; a
            // null count stays null.
            override fun redact(`value`: HealthCheckResponse): HealthCheckResponse = value.copy(
                participant_count = value.participant_count?.let(ParticipantCount.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }
    }
}
