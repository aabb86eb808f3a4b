/*
 * Separate field from RouteTags.tag; assigning one leaves the other unchanged.
 */
package app.chat.session;

public abstract class RouteTagsCompat {
    public static String tag = "I8.n";
}
