/*
 * Represents a message with no declared fields, so its whole content is whatever unknown fields
 * were read, and the companion ADAPTER moves those bytes in and out unchanged. Encoding writes
 * only the stored unknown fields, so an instance built with defaults encodes to zero bytes.
 * Decoding turns every tag it meets into unknown fields.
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

class ChangePublishOptionsComplete(
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<ChangePublishOptionsComplete, Nothing>(ADAPTER, unknownFields) {
    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN,
    )
    /**
     * Always throws AssertionError and is hidden from Kotlin callers.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    fun copy(unknownFields: ByteString = this.unknownFields): ChangePublishOptionsComplete =
        ChangePublishOptionsComplete(unknownFields)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ChangePublishOptionsComplete) return false
        // Two instances are equal exactly when their unknown field bytes are equal.
        if (unknownFields != other.unknownFields) return false
        return true
    }

    /**
     * This hash is not cached in Message's field, unlike the classes with declared fields, and
     * depends only on the unknown fields.
     */
    override fun hashCode(): Int = unknownFields.hashCode()

    /**
     * The text is the same for every instance, and unknown fields are never printed.
     */
    override fun toString(): String = "ChangePublishOptionsComplete{}"

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<ChangePublishOptionsComplete> = object : ProtoAdapter<ChangePublishOptionsComplete>(
            FieldEncoding.LENGTH_DELIMITED,
            ChangePublishOptionsComplete::class,
            "type.googleapis.com/stream.video.sfu.event.ChangePublishOptionsComplete",
            Syntax.PROTO_3,
            null,
            "video/sfu/event/events.proto",
        ) {
            override fun encodedSize(value: ChangePublishOptionsComplete): Int {
                // The size is just the unknown field bytes, which is exactly what both encode
                // methods write.
                var size = value.unknownFields.size
                return size
            }

            override fun encode(writer: ProtoWriter, value: ChangePublishOptionsComplete) {
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter, value: ChangePublishOptionsComplete) {
                writer.writeBytes(value.unknownFields)
            }

            override fun decode(reader: ProtoReader): ChangePublishOptionsComplete {
                val token = reader.beginMessage()
                while (true) {
                    // With no known tags, every field read before the end marker -1 is stored as
                    // unknown.
                    when (val tag = reader.nextTag()) {
                        -1 -> break
                        else -> reader.readUnknownField(tag)
                    }
                }
                return ChangePublishOptionsComplete(
                    unknownFields = reader.endMessageAndGetUnknownFields(token),
                )
            }

            // Redacting removes all content, so the result equals a default-constructed instance.
            override fun redact(value: ChangePublishOptionsComplete): ChangePublishOptionsComplete = value.copy(
                unknownFields = ByteString.EMPTY,
            )
        }

        /**
         * Fixed identifier for Java serialization of this class.
         */
        private const val serialVersionUID: Long = 0L
    }
}
