package app.color;

import android.graphics.Color;

import zi.o_2;

/**
 * The [Color] utils.
 */
public abstract class ColorUtils {

    /**
     * Alpha is kept unchanged, and only the red, green and blue channels are scaled by amount.
     */
    public static final int darken(int color, float amount) {
        return Color.argb(
                Color.alpha(color),
                o_2.j(vi.a_2.d(Color.red(color) * amount), 255),
                o_2.j(vi.a_2.d(Color.green(color) * amount), 255),
                o_2.j(vi.a_2.d(Color.blue(color) * amount), 255)
        );
    }

}
