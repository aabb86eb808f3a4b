/*
 * The two channels a share can go through, Email and Nostr, each with a label equal to its
 * constant name.
 */
package app.labels;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ShareChannel {
    Email("Email"),
    Nostr("Nostr");

    private static final EnumEntries<ShareChannel> lookup = EnumEntriesKt.enumEntries(values());

    private final String label;

    ShareChannel(String label) {
        this.label = label;
    }

    public final String getLabel() {
        return label;
    }
}
