/*
 * Holds the app icon drawable resource id in a reassignable static field.
 */
package app.core;

import app.R;

public abstract class IconIds {
    public static int appIcon = R.drawable.ic_hivechat;
}
