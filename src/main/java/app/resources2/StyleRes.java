/*
 * Holds four mutable static int identifiers whose values are consecutive and ascend with the
 * letter.
 */
package app.resources2;

public abstract class StyleRes {

    public static int styleLowerA = 0x7F100004;
    public static int styleLowerB = 0x7F100005;
    public static int styleLowerC = 0x7F100006;
    public static int styleLowerD = 0x7F100007;

}
