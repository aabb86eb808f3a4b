/*
 * isEnabled returns true unconditionally; no flag value is read.
 */
package app.events.list;

public abstract class FeatureFlags {

    public static boolean isEnabled() {
        return true;
    }
}
