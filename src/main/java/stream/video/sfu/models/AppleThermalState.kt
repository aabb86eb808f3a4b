/*
 * Lists the thermal levels carried in AppleState with their wire numbers 0 to 4, and maps numbers
 * back to constants through fromValue.
 */
package stream.video.sfu.models

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireEnum

enum class AppleThermalState(
  override val value: Int
) : WireEnum {
  APPLE_THERMAL_STATE_UNSPECIFIED(0),

  APPLE_THERMAL_STATE_NOMINAL(1),

  APPLE_THERMAL_STATE_FAIR(2),

  APPLE_THERMAL_STATE_SERIOUS(3),

  APPLE_THERMAL_STATE_CRITICAL(4);

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<AppleThermalState> = object : EnumAdapter<AppleThermalState>(
        AppleThermalState::class,
        PROTO_3,
        APPLE_THERMAL_STATE_UNSPECIFIED
    ) {
      // A null here makes the adapter throw EnumConstantNotFoundException, which AppleState's
      // decode catches.
      override fun fromValue(`value`: Int): AppleThermalState? = AppleThermalState.fromValue(value)
    }

    @JvmStatic
    fun fromValue(`value`: Int): AppleThermalState? = when (value) {
      0 -> APPLE_THERMAL_STATE_UNSPECIFIED
      1 -> APPLE_THERMAL_STATE_NOMINAL
      2 -> APPLE_THERMAL_STATE_FAIR
      3 -> APPLE_THERMAL_STATE_SERIOUS
      4 -> APPLE_THERMAL_STATE_CRITICAL
      else -> null
    }
  }
}
