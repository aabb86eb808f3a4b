/*
 * Sources a contact can come from, each paired with a label identical to its constant name; lookup
 * holds the constants in declaration order.
 */
package app.labels;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ContactSource {
    Recent("Recent"),
    Search("Search"),
    Manual("Manual"),
    Scan("Scan"),
    Zap("Zap");

    private static final EnumEntries<ContactSource> lookup = EnumEntriesKt.enumEntries(values());

    private final String label;

    ContactSource(String label) {
        this.label = label;
    }

    public final String getLabel() {
        return label;
    }
}
