/*
 * isEnabled always returns true and reads no state or input.
 */
package app.searchaddress;

public abstract class SearchFeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
