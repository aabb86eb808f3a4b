/*
 * isEnabled always returns true and reads no state or input.
 */
package app.chat.session;

public abstract class FeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
