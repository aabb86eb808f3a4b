package app.elevation;

import androidx.core.graphics.ColorUtils;

import com.google.android.material.R;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.resources.MaterialAttributes;

import android.content.Context;
import android.graphics.Color;

public class ElevationOverlay {

    /**
     * This rounds to 5, and it is passed with the overlay color as a small fixed alpha on a 0 to
     * 255 scale.
     */
    private static final int ELEVATION_THRESHOLD = (int) Math.round(5.1000000000000005);

    private static final int ALPHA_MAX = 255;

    private final boolean enabled;
    private final int backgroundColor;
    private final int overlayColor;
    private final int surfaceColor;
    private final float displayDensity;

    /**
     * Constructs an instance with the context's theme and display metrics (for the density
     * multiplier used to calculate the elevation overlay).
     */
    public ElevationOverlay(Context context) {
        this(
                MaterialAttributes.resolveBoolean(context, R.attr.elevationOverlayEnabled, false),
                MaterialColors.getColor(context, R.attr.elevationOverlayColor, 0),
                MaterialColors.getColor(context, R.attr.elevationOverlayAccentColor, 0),
                MaterialColors.getColor(context, R.attr.colorSurface, 0),
                context.getResources().getDisplayMetrics().density);
    }

    /**
     * Values are stored as given. A non-positive density makes overlayAlpha return 0, so no
     * overlay is blended.
     */
    public ElevationOverlay(
            boolean enabled, int backgroundColor, int overlayColor, int surfaceColor, float displayDensity) {
        this.enabled = enabled;
        this.backgroundColor = backgroundColor;
        this.overlayColor = overlayColor;
        this.surfaceColor = surfaceColor;
        this.displayDensity = displayDensity;
    }

    private boolean isThemed(int color) {
        return ColorUtils.setAlphaComponent(color, ALPHA_MAX) == surfaceColor;
    }

    public int applyOverlay(int backgroundColor, float elevation) {
        // The color comes back unchanged unless the overlay is enabled and isThemed accepts it.
        return (enabled && isThemed(backgroundColor))
                ? blendOverlay(backgroundColor, elevation)
                : backgroundColor;
    }

    public int blendOverlay(int backgroundColor, float elevation) {
        float overlayAlpha = overlayAlpha(elevation);
        int originalColor = backgroundColor;
        // This is read before the parameter is reassigned, so the final call gets the caller's
        // original alpha.
        int alpha = Color.alpha(originalColor);
        backgroundColor = ColorUtils.setAlphaComponent(backgroundColor, ALPHA_MAX);
        backgroundColor = MaterialColors.layer(backgroundColor, this.backgroundColor, overlayAlpha);
        // The tint is skipped when the overlay alpha is 0 (elevation not positive) or no overlay
        // color is set.
        if (overlayAlpha > 0.0f && this.overlayColor != 0) {
            // Tint with the overlay color at a low fixed alpha.
            int tintColor = ColorUtils.setAlphaComponent(this.overlayColor, ELEVATION_THRESHOLD);
            backgroundColor = MaterialColors.layer(backgroundColor, tintColor);
        }

        return ColorUtils.setAlphaComponent(backgroundColor, alpha);
    }

    /**
     * Computes the alpha of the elevation overlay for the given elevation.
     *
     * @param elevation the elevation in pixels; higher values give a stronger overlay.
     * @return the overlay alpha, between 0 and 1.
     */
    public float overlayAlpha(float elevation) {
        // The density check also keeps the division below from using zero or a negative divisor.
        if (displayDensity <= 0 || elevation <= 0) {
            return 0f;
        }
        // For example, elevation 8 at density 2 gives 4, so (4.5 * ln 5 + 2) / 100 is about 0.092.
        float alpha = (4.5f * (float) Math.log1p(elevation / displayDensity) + 2f) / 100f;
        // The cap of 1 is reached only for extremely large elevations, roughly 2.9e9 after
        // dividing by the density.
        return Math.min(alpha, 1f);
    }

    /**
     * Evaluates whether or not the elevation overlay is enabled and active.
     *
     * @return True if enabled; false otherwise.
     */
    public boolean isEnabled() {
        return enabled;
    }
}
