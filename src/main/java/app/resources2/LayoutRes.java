/*
 * Holds a single mutable static int identifier for a layout in an abstract holder class.
 */
package app.resources2;

public abstract class LayoutRes {

    public static int layoutLowerA = 0x7F030001;

}
