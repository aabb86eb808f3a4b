/*
 * Maps the five track kinds to the protobuf numbers 0 to 4 and back; PublishOption reads and
 * writes its track_type through this ADAPTER.
 */
package stream.video.sfu.models

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireEnum

enum class TrackType(
    override val value: Int
) : WireEnum {
    TRACK_TYPE_UNSPECIFIED(0),
    TRACK_TYPE_AUDIO(1),
    TRACK_TYPE_VIDEO(2),
    TRACK_TYPE_SCREEN_SHARE(3),
    TRACK_TYPE_SCREEN_SHARE_AUDIO(4);

    companion object {
        /**
         * The adapter treats TRACK_TYPE_UNSPECIFIED (0) as the identity value.
         */
        @JvmField
        val ADAPTER: ProtoAdapter<TrackType> = object : EnumAdapter<TrackType>(
            TrackType::class,
            PROTO_3,
            TRACK_TYPE_UNSPECIFIED
        ) {
            // When fromValue returns null, decoding throws EnumConstantNotFoundException, and
            // PublishOption's decode catches it.
            override fun fromValue(value: Int): TrackType? = TrackType.fromValue(value)
        }

        /**
         * Any number outside 0 to 4, such as 5, gives null.
         */
        @JvmStatic
        fun fromValue(value: Int): TrackType? = when (value) {
            0 -> TRACK_TYPE_UNSPECIFIED
            1 -> TRACK_TYPE_AUDIO
            2 -> TRACK_TYPE_VIDEO
            3 -> TRACK_TYPE_SCREEN_SHARE
            4 -> TRACK_TYPE_SCREEN_SHARE_AUDIO
            else -> null
        }
    }
}
