/*
 * Two authentication modes, each carrying a lowercase string returned by getValue; entries wraps
 * values() as a Kotlin EnumEntries list.
 */
package app.model2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AuthMode {

    Login("login"),
    Signup("signup");

    private final String value;
    private static final EnumEntries<AuthMode> entries = EnumEntriesKt.enumEntries(values());

    AuthMode(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }
}
