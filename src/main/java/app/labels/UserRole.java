package app.labels;

import enums.Entries;
import enums.EntryList;

/**
 * getLabel returns the display text; the constant name and its label are kept separately.
 */
public enum UserRole {
    Pleb("Pleb"),
    Merchant("Merchant");

    private static final EntryList<UserRole> lookup = Entries.of(values());

    private final String label;

    UserRole(String label) {
        this.label = label;
    }

    public final String getLabel() {
        return label;
    }
}
