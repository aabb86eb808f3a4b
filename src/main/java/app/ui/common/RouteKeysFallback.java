/*
 * Holds its own mutable static route string, which starts equal to RouteKeys.route.
 */
package app.ui.common;

public abstract class RouteKeysFallback {
    public static String route = "e9.i2";
}
