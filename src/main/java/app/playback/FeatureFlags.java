/*
 * isEnabled returns true unconditionally, so any check on it passes.
 */
package app.playback;

public abstract class FeatureFlags {

    public static boolean isEnabled() {
        return true;
    }
}
