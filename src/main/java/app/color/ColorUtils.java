/*
 * Darkens an ARGB color by scaling each RGB channel by a factor and rounding, while leaving alpha
 * unchanged.
 */
package app.color;

import android.graphics.Color;

import kotlin.math.MathKt;
import kotlin.ranges.RangesKt;

/**
 * The [Color] utils.
 */
public abstract class ColorUtils {

    /**
     * Channels are only capped from above. Red 200 at amount 0.5 gives 100, and at 1.5 gives 300,
     * which is capped to 255.
     */
    public static final int darken(int color, float amount) {
        return Color.argb(
                Color.alpha(color),
                RangesKt.coerceAtMost(MathKt.roundToInt(Color.red(color) * amount), 255),
                RangesKt.coerceAtMost(MathKt.roundToInt(Color.green(color) * amount), 255),
                RangesKt.coerceAtMost(MathKt.roundToInt(Color.blue(color) * amount), 255)
        );
    }

}
