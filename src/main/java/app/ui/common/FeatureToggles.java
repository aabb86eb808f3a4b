/*
 * Reports a feature switch that is fixed on, because isEnabled always returns true.
 */
package app.ui.common;

public abstract class FeatureToggles {
    public static boolean isEnabled() {
        return true;
    }
}
