/*
 * Maps the four connection quality levels to the protobuf numbers 0 to 3 and back, so that
 * messages can carry a quality as a proto3 enum field.
 */
package stream.video.sfu.models

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireEnum

enum class ConnectionQuality(
    override val value: Int
) : WireEnum {
    CONNECTION_QUALITY_UNSPECIFIED(0),
    CONNECTION_QUALITY_POOR(1),
    CONNECTION_QUALITY_GOOD(2),
    CONNECTION_QUALITY_EXCELLENT(3);

    companion object {
        /**
         * The adapter treats CONNECTION_QUALITY_UNSPECIFIED (0) as the identity value.
         */
        @JvmField
        val ADAPTER: ProtoAdapter<ConnectionQuality> = object : EnumAdapter<ConnectionQuality>(
            ConnectionQuality::class,
            PROTO_3,
            CONNECTION_QUALITY_UNSPECIFIED
        ) {
            // This delegates to fromValue. When fromValue returns null for an unknown number, the
            // EnumAdapter throws EnumConstantNotFoundException during decoding.
            override fun fromValue(value: Int): ConnectionQuality? = ConnectionQuality.fromValue(value)
        }

        /**
         * Any number outside 0 to 3, for example 4 or -1, gives null.
         */
        @JvmStatic
        fun fromValue(value: Int): ConnectionQuality? = when (value) {
            0 -> CONNECTION_QUALITY_UNSPECIFIED
            1 -> CONNECTION_QUALITY_POOR
            2 -> CONNECTION_QUALITY_GOOD
            3 -> CONNECTION_QUALITY_EXCELLENT
            else -> null
        }
    }
}
