/*
 * The two user roles, Pleb and Merchant, each with a label equal to its constant name, returned by
 * getLabel.
 */
package app.labels;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum UserRole {
    Pleb("Pleb"),
    Merchant("Merchant");

    private static final EnumEntries<UserRole> lookup = EnumEntriesKt.enumEntries(values());

    private final String label;

    UserRole(String label) {
        this.label = label;
    }

    public final String getLabel() {
        return label;
    }
}
