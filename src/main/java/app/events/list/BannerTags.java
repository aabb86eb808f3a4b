/*
 * Holds one public static TAG string that is not final.
 */
package app.events.list;

public abstract class BannerTags {
    public static String TAG = "y9.g0";
}
