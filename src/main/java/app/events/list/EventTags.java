/*
 * Holds a public static TAG string with the same value as BannerTags.TAG.
 */
package app.events.list;

public abstract class EventTags {
    public static String TAG = "y9.g0";
}
