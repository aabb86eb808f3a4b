/*
 * Holds a public static, non-final tag with the same initial value as PlaybackTags.
 */
package app.playback;

public abstract class PlaybackTagsCopy {

    public static String tag = "M9.G";

}
