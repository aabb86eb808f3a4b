/*
 * Holds a public static, non-final tag string that any code can reassign.
 */
package app.playback;

public abstract class PlayerTags {

    public static String tag = "M9.p";

}
