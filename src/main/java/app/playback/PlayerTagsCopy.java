/*
 * Holds a public static, non-final tag with the same initial value as PlayerTags.
 */
package app.playback;

public abstract class PlayerTagsCopy {

    public static String tag = "M9.p";

}
