/*
 * Holds the same log tag text as TagConstants, also reassignable.
 */
package wallet.receive;

public abstract class TagDefaults {
    public static String logTag = "L9.q";
}
