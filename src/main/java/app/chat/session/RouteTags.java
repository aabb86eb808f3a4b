/*
 * One public, reassignable static string holding the same literal as RouteTagsCompat.
 */
package app.chat.session;

public abstract class RouteTags {
    public static String tag = "I8.n";
}
