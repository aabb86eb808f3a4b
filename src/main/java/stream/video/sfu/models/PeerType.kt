/*
 * Maps two peer roles to their protobuf integers 0 and 1, and the enum adapter converts wire
 * numbers to entries through fromValue.
 */
package stream.video.sfu.models

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireEnum

enum class PeerType(
    override val value: Int
) : WireEnum {
    PEER_TYPE_PUBLISHER_UNSPECIFIED(0),
    PEER_TYPE_SUBSCRIBER(1);

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<PeerType> = object : EnumAdapter<PeerType>(
            PeerType::class,
            PROTO_3,
            PEER_TYPE_PUBLISHER_UNSPECIFIED
        ) {
            override fun fromValue(value: Int): PeerType? = PeerType.fromValue(value)
        }

        @JvmStatic
        fun fromValue(value: Int): PeerType? = when (value) {
            0 -> PEER_TYPE_PUBLISHER_UNSPECIFIED
            1 -> PEER_TYPE_SUBSCRIBER
            else -> null
        }
    }
}
