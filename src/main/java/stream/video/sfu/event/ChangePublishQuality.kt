/*
 * Holds two independent lists, audio senders and video senders, and converts them to and from
 * protobuf bytes through its companion ADAPTER. Both lists are repeated message fields, tag 1 and
 * tag 2. Encoding writes one tagged entry for each element, and decoding rebuilds each list by
 * appending entries in the order they arrive. equals and hashCode cover both lists and the unknown
 * fields, and copy derives changed instances.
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

/**
 * Either list may be empty. An empty list writes no bytes, and decoding such bytes gives back an
 * empty list.
 */
class ChangePublishQuality(
    audio_senders: List<AudioSender> = emptyList(),
    video_senders: List<VideoSender> = emptyList(),
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<ChangePublishQuality, Nothing>(ADAPTER, unknownFields) {
    /**
     * Tag 1 uses the JSON name audioSenders, and AudioSender.ADAPTER encodes each element
     * separately.
     */
    @field:WireField(
        tag = 1,
        adapter = "stream.video.sfu.event.AudioSender#ADAPTER",
        label = WireField.Label.REPEATED,
        jsonName = "audioSenders",
    )
    val audio_senders: List<AudioSender> = immutableCopyOf("audio_senders", audio_senders)

    /**
     * Tag 2 uses the JSON name videoSenders, and VideoSender.ADAPTER handles its elements in the
     * same way.
     */
    @field:WireField(
        tag = 2,
        adapter = "stream.video.sfu.event.VideoSender#ADAPTER",
        label = WireField.Label.REPEATED,
        jsonName = "videoSenders",
    )
    val video_senders: List<VideoSender> = immutableCopyOf("video_senders", video_senders)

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
     * For example, copy(video_senders = emptyList()) keeps the audio list and unknown fields and
     * clears only the video list.
     */
    fun copy(
        audio_senders: List<AudioSender> = this.audio_senders,
        video_senders: List<VideoSender> = this.video_senders,
        unknownFields: ByteString = this.unknownFields,
    ): ChangePublishQuality = ChangePublishQuality(audio_senders, video_senders, unknownFields)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ChangePublishQuality) return false
        // Unknown fields are compared first and then each list through List equality, so element
        // order within a list matters.
        if (unknownFields != other.unknownFields) return false
        if (audio_senders != other.audio_senders) return false
        if (video_senders != other.video_senders) return false
        return true
    }

    override fun hashCode(): Int {
        // Uses the hash cached by Message, where 0 means not yet computed. Parts are combined with
        // a multiplier of 37 in the order unknown fields, audio, video.
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + audio_senders.hashCode()
            result = result * 37 + video_senders.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // Empty lists are left out, so a message with both lists empty prints as
        // ChangePublishQuality{}.
        if (audio_senders.isNotEmpty()) result += """audio_senders=$audio_senders"""
        if (video_senders.isNotEmpty()) result += """video_senders=$video_senders"""
        return result.joinToString(
            prefix = "ChangePublishQuality{",
            separator = ", ",
            postfix = "}",
        )
    }

    companion object {
        /**
         * This single adapter is passed to the Message constructor and is used for every encode,
         * decode and redact of this class.
         */
        @JvmField
        val ADAPTER: ProtoAdapter<ChangePublishQuality> = object : ProtoAdapter<ChangePublishQuality>(
            FieldEncoding.LENGTH_DELIMITED,
            ChangePublishQuality::class,
            "type.googleapis.com/stream.video.sfu.event.ChangePublishQuality",
            Syntax.PROTO_3,
            null,
            "video/sfu/event/events.proto",
        ) {
            override fun encodedSize(value: ChangePublishQuality): Int {
                var size = value.unknownFields.size
                // An empty list adds nothing, so a default instance has a size equal to its
                // unknown field bytes.
                size += AudioSender.ADAPTER.asRepeated().encodedSizeWithTag(1, value.audio_senders)
                size += VideoSender.ADAPTER.asRepeated().encodedSizeWithTag(2, value.video_senders)
                return size
            }

            override fun encode(writer: ProtoWriter, value: ChangePublishQuality) {
                AudioSender.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.audio_senders)
                VideoSender.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.video_senders)
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer fills from the end, so the steps are reversed to give audio,
            // video, then unknown fields, the same byte order as the forward encode.
            override fun encode(writer: ReverseProtoWriter, value: ChangePublishQuality) {
                writer.writeBytes(value.unknownFields)
                VideoSender.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.video_senders)
                AudioSender.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.audio_senders)
            }

            override fun decode(reader: ProtoReader): ChangePublishQuality {
                val audioSenders = mutableListOf<AudioSender>()
                val videoSenders = mutableListOf<VideoSender>()
                val token = reader.beginMessage()
                while (true) {
                    // Tags 1 and 2 may be interleaved on the wire. Each entry is appended to its
                    // own list, so the order inside each list is kept.
                    when (val tag = reader.nextTag()) {
                        -1 -> break
                        1 -> audioSenders.add(AudioSender.ADAPTER.decode(reader))
                        2 -> videoSenders.add(VideoSender.ADAPTER.decode(reader))
                        else -> reader.readUnknownField(tag)
                    }
                }
                // endMessageAndGetUnknownFields uses the token from beginMessage and runs only
                // after the loop has consumed every tag.
                return ChangePublishQuality(
                    audio_senders = audioSenders,
                    video_senders = videoSenders,
                    unknownFields = reader.endMessageAndGetUnknownFields(token),
                )
            }

            // Each list goes through redactElements with its element adapter. Unknown fields are
            // replaced with ByteString.EMPTY, the constructor default.
            override fun redact(value: ChangePublishQuality): ChangePublishQuality = value.copy(
                audio_senders = value.audio_senders.redactElements(AudioSender.ADAPTER),
                video_senders = value.video_senders.redactElements(VideoSender.ADAPTER),
                unknownFields = ByteString.EMPTY,
            )
        }

        /**
         * Fixed identifier for Java serialization of this class.
         */
        private const val serialVersionUID: Long = 0L
    }
}
