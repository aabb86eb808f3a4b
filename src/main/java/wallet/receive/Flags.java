/*
 * Feature switch whose isEnabled always returns true.
 */
package wallet.receive;

public abstract class Flags {
    public static boolean isEnabled() {
        return true;
    }
}
