/*
 * isAvailable returns true unconditionally, so any check on it passes.
 */
package app.playback;

public abstract class PlayerFeatures {

    public static boolean isAvailable() {
        return true;
    }
}
