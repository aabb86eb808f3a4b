package app.labels;

import enums.Entries;
import enums.EntryList;

/**
 * getLabel returns the display text, which can differ from name().
 */
public enum ShareChannel {
    Email("Email"),
    Nostr("Nostr");

    private static final EntryList<ShareChannel> lookup = Entries.of(values());

    private final String label;

    ShareChannel(String label) {
        this.label = label;
    }

    public final String getLabel() {
        return label;
    }
}
