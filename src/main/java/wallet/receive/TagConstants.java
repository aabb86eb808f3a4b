/*
 * Holds a log tag string in a reassignable static field.
 */
package wallet.receive;

public abstract class TagConstants {
    public static String logTag = "L9.q";
}
