/*
 * Maps wire numbers 0 to 4 to websocket reconnect strategy constants and back. It supplies a
 * proto3 adapter that treats the value-0 constant as the default.
 */
package stream.video.sfu.models

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireEnum

public enum class WebsocketReconnectStrategy(
  override val `value`: Int,
) : WireEnum {
  WEBSOCKET_RECONNECT_STRATEGY_UNSPECIFIED(0),
  WEBSOCKET_RECONNECT_STRATEGY_DISCONNECT(1),
  WEBSOCKET_RECONNECT_STRATEGY_FAST(2),
  WEBSOCKET_RECONNECT_STRATEGY_REJOIN(3),
  WEBSOCKET_RECONNECT_STRATEGY_MIGRATE(4),
  ;

  public companion object {
    /**
     * The value-0 constant is passed as the identity value, the proto3 default against which a
     * field of this type is compared when deciding whether to omit it.
     */
    @JvmField
    public val ADAPTER: ProtoAdapter<WebsocketReconnectStrategy> = object :
        EnumAdapter<WebsocketReconnectStrategy>(
      WebsocketReconnectStrategy::class, 
          PROTO_3, 
          WEBSOCKET_RECONNECT_STRATEGY_UNSPECIFIED
    ) {
      public override fun fromValue(`value`: Int): WebsocketReconnectStrategy? =
          WebsocketReconnectStrategy.fromValue(value)
    }

    /**
     * Gives null for numbers outside 0 to 4, and the adapter's decode reports that as
     * EnumConstantNotFoundException instead of returning a constant.
     */
    @JvmStatic
    public fun fromValue(`value`: Int): WebsocketReconnectStrategy? = when (value) {
      0 -> WEBSOCKET_RECONNECT_STRATEGY_UNSPECIFIED
      1 -> WEBSOCKET_RECONNECT_STRATEGY_DISCONNECT
      2 -> WEBSOCKET_RECONNECT_STRATEGY_FAST
      3 -> WEBSOCKET_RECONNECT_STRATEGY_REJOIN
      4 -> WEBSOCKET_RECONNECT_STRATEGY_MIGRATE
      else -> null
    }
  }
}
