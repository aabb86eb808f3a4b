/*
 * Holds one mutable static route string that any class can read or overwrite.
 */
package app.ui.common;

public abstract class RouteKeys {
   public static String route = "e9.i2";
}
