/*
 * Exposes the badge background color resource id as a reassignable static.
 */
package app.core;

import app.R;

public abstract class ColorIds {
    public static int themeColor = R.color.badge_background;
}
