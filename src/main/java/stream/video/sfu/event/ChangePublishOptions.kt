/*
 * Holds a list of PublishOption entries together with a text reason, and converts the message to
 * and from protobuf bytes through its companion ADAPTER. The adapter writes tag 1 once for each
 * list element and writes tag 2 only when the reason is not empty. Decoding rebuilds an instance
 * from those tags and keeps any other tags as unknown fields, which the next encode writes back.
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
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.redactElements
import com.squareup.wire.internal.sanitize
import stream.video.sfu.models.PublishOption

/**
 * Values are fixed at construction, and copy derives changed instances. The reason uses
 * OMIT_IDENTITY, so an empty reason is never put on the wire and reads back as the default empty
 * string.
 */
class ChangePublishOptions(
    publish_options: List<PublishOption> = emptyList(),
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
    )
    val reason: String = "",
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<ChangePublishOptions, Nothing>(ADAPTER, unknownFields) {
    /**
     * Tag 1 is repeated, so each element becomes its own tagged entry. Its JSON name
     * publishOptions differs from the Kotlin property name.
     */
    @field:WireField(
        tag = 1,
        adapter = "stream.video.sfu.models.PublishOption#ADAPTER",
        label = WireField.Label.REPEATED,
        jsonName = "publishOptions",
    )
    val publish_options: List<PublishOption> = immutableCopyOf("publish_options", publish_options)

    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN,
    )
    /**
     * Always throws AssertionError and is hidden from Kotlin callers, so copy is the way to change
     * a value.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * Every argument defaults to the current value, so copy(reason = r) keeps the list and unknown
     * fields and changes only the reason.
     */
    fun copy(
        publish_options: List<PublishOption> = this.publish_options,
        reason: String = this.reason,
        unknownFields: ByteString = this.unknownFields,
    ): ChangePublishOptions = ChangePublishOptions(publish_options, reason, unknownFields)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ChangePublishOptions) return false
        // Unknown fields take part in the comparison, so two messages with the same list and
        // reason but different unread tags are not equal.
        if (unknownFields != other.unknownFields) return false
        if (publish_options != other.publish_options) return false
        if (reason != other.reason) return false
        return true
    }

    override fun hashCode(): Int {
        // hashCode is the value cached by Message, where 0 means not yet computed. Parts are
        // combined with a multiplier of 37 in the order unknown fields, list, reason, and a result
        // that really comes out as 0 is recomputed on every call.
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + publish_options.hashCode()
            result = result * 37 + reason.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // An empty list is left out, but the reason is always printed through sanitize, even when
        // it is empty.
        if (publish_options.isNotEmpty()) result += """publish_options=$publish_options"""
        result += """reason=${sanitize(reason)}"""
        return result.joinToString(
            prefix = "ChangePublishOptions{",
            separator = ", ",
            postfix = "}",
        )
    }

    companion object {
        /**
         * A single adapter is passed to the Message constructor and declares length-delimited
         * encoding, proto3 syntax, the type URL and the source proto file.
         */
        @JvmField
        val ADAPTER: ProtoAdapter<ChangePublishOptions> = object : ProtoAdapter<ChangePublishOptions>(
            FieldEncoding.LENGTH_DELIMITED,
            ChangePublishOptions::class,
            "type.googleapis.com/stream.video.sfu.event.ChangePublishOptions",
            Syntax.PROTO_3,
            null,
            "video/sfu/event/events.proto",
        ) {
            override fun encodedSize(value: ChangePublishOptions): Int {
                var size = value.unknownFields.size
                size += PublishOption.ADAPTER.asRepeated().encodedSizeWithTag(1, value.publish_options)
                // This check must match the one in both encode methods, or the size given to the
                // writer would differ from the bytes actually written.
                if (value.reason != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.reason)
                return size
            }

            override fun encode(writer: ProtoWriter, value: ChangePublishOptions) {
                PublishOption.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.publish_options)
                if (value.reason != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.reason)
                writer.writeBytes(value.unknownFields)
            }

            // ReverseProtoWriter fills its buffer from the end, so the steps run in reverse to
            // give the same byte order as the forward encode: list, reason, then unknown fields.
            override fun encode(writer: ReverseProtoWriter, value: ChangePublishOptions) {
                writer.writeBytes(value.unknownFields)
                if (value.reason != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.reason)
                PublishOption.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.publish_options)
            }

            override fun decode(reader: ProtoReader): ChangePublishOptions {
                val publishOptions = mutableListOf<PublishOption>()
                var reason: String = ""
                val token = reader.beginMessage()
                while (true) {
                    // nextTag returns -1 at the end of this message. A repeated tag 1 appends in
                    // wire order, a repeated tag 2 keeps the last value, and any other tag is kept
                    // as unknown.
                    when (val tag = reader.nextTag()) {
                        -1 -> break
                        1 -> publishOptions.add(PublishOption.ADAPTER.decode(reader))
                        2 -> reason = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return ChangePublishOptions(
                    publish_options = publishOptions,
                    reason = reason,
                    unknownFields = reader.endMessageAndGetUnknownFields(token),
                )
            }

            // The reason is carried over unchanged, and unknown fields are replaced with
            // ByteString.EMPTY, the same value the constructor defaults to.
            override fun redact(value: ChangePublishOptions): ChangePublishOptions = value.copy(
                publish_options = value.publish_options.redactElements(PublishOption.ADAPTER),
                reason = value.reason,
                unknownFields = ByteString.EMPTY,
            )
        }

        /**
         * Fixed identifier for Java serialization of this class.
         */
        private const val serialVersionUID: Long = 0L
    }
}
