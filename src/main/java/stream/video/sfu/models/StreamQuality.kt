/*
 * Pairs a VideoQuality with a user id string and supplies the protobuf codec for that pair.
 * Instances are immutable and changed through copy; equality, hashing and both encoders include
 * the unknownFields bytes, so unrecognised input fields are carried through a decode and
 * re-encode. The companion ADAPTER does all reading and writing, and its size, forward and reverse
 * paths must agree on which fields are skipped.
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
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * Both fields use OMIT_IDENTITY: VIDEO_QUALITY_LOW_UNSPECIFIED and an empty user id are not
 * written, so a missing field decodes to the same value; jsonName gives the camelCase keys used
 * for JSON.
 */
class StreamQuality(
    @WireField(tag = 1, adapter = "stream.video.sfu.models.VideoQuality#ADAPTER", label = WireField.Label.OMIT_IDENTITY, jsonName = "videoQuality")
    val video_quality: VideoQuality = VideoQuality.VIDEO_QUALITY_LOW_UNSPECIFIED,
    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY, jsonName = "userId")
    val user_id: String = "",
    unknownFields: ByteString = ByteString.EMPTY
) : Message<StreamQuality, Nothing>(ADAPTER, unknownFields) {
    @Deprecated(
        message = "Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin"
    )
    /**
     * Always throws; use copy to derive changed values.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is StreamQuality) return false
        // Unknown bytes count toward equality, so matching named fields alone do not make two
        // instances equal.
        if (unknownFields != other.unknownFields) return false
        if (video_quality != other.video_quality) return false
        if (user_id != other.user_id) return false
        return true
    }

    override fun hashCode(): Int {
        // A zero in super.hashCode means no cached value, so the hash is computed, stored and
        // reused on later calls; a true hash of zero is recomputed each time.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + video_quality.hashCode()
            result = result * 37 + user_id.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """video_quality=$video_quality"""
        // user_id goes through sanitize before being joined into StreamQuality{...}, while the
        // enum prints by constant name.
        result += """user_id=${sanitize(user_id)}"""
        return result.joinToString(prefix = "StreamQuality{", separator = ", ", postfix = "}")
    }

    /**
     * Keeps unknownFields unless a replacement is passed.
     */
    fun copy(
        video_quality: VideoQuality = this.video_quality,
        user_id: String = this.user_id,
        unknownFields: ByteString = this.unknownFields
    ): StreamQuality = StreamQuality(video_quality, user_id, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<StreamQuality> = object : ProtoAdapter<StreamQuality>(
            FieldEncoding.LENGTH_DELIMITED,
            StreamQuality::class,
            "type.googleapis.com/stream.video.sfu.models.StreamQuality",
            PROTO_3,
            null,
            "video/sfu/models/models.proto"
        ) {
            override fun encodedSize(value: StreamQuality): Int {
                var size = value.unknownFields.size
                if (value.video_quality != VideoQuality.VIDEO_QUALITY_LOW_UNSPECIFIED) size += VideoQuality.ADAPTER.encodedSizeWithTag(1, value.video_quality)
                // For example user_id "ab" adds 4 bytes: one key byte for tag 2, one length byte
                // and two content bytes; an empty id adds nothing.
                if (value.user_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.user_id)
                return size
            }

            override fun encode(writer: ProtoWriter, value: StreamQuality) {
                if (value.video_quality != VideoQuality.VIDEO_QUALITY_LOW_UNSPECIFIED) VideoQuality.ADAPTER.encodeWithTag(writer, 1, value.video_quality)
                if (value.user_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.user_id)
                writer.writeBytes(value.unknownFields)
            }

            // Written back to front, so the finished bytes read tag 1, tag 2, then the unknown
            // bytes, the same as the forward encode.
            override fun encode(writer: ReverseProtoWriter, value: StreamQuality) {
                writer.writeBytes(value.unknownFields)
                if (value.user_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.user_id)
                if (value.video_quality != VideoQuality.VIDEO_QUALITY_LOW_UNSPECIFIED) VideoQuality.ADAPTER.encodeWithTag(writer, 1, value.video_quality)
            }

            override fun decode(reader: ProtoReader): StreamQuality {
                var video_quality: VideoQuality = VideoQuality.VIDEO_QUALITY_LOW_UNSPECIFIED
                var user_id: String = ""
                // Tags other than 1 and 2 are read as unknown and returned by forEachTag; a
                // repeated tag keeps the last value read, and absent tags keep the defaults above.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> try {
                            video_quality = VideoQuality.ADAPTER.decode(reader)
                        } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                            // An unrecognised enum value is kept as an unknown field; the quality stays as it was
                            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                        }
                        2 -> user_id = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return StreamQuality(
                    video_quality = video_quality,
                    user_id = user_id,
                    unknownFields = unknownFields
                )
            }

            // Clears only the unknown bytes; user_id and video_quality remain as they were.
            override fun redact(value: StreamQuality): StreamQuality = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        // Fixed serial version for Java serialization of the message.
        private const val serialVersionUID: Long = 0L
    }
}
