package chatui;

/**
 * Flags in this class take no input, so callers always see the feature as on.
 */
abstract public class FeatureFlags {
	
	/**
	 * Always returns true.
	 */
	public static boolean isEnabled() {
        return true;
	}
}
