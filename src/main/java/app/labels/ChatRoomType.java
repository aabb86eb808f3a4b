package app.labels;

import enums.Entries;
import enums.EntryList;

/**
 * The label can differ from the constant name, for example PublicGroup gives "Public Group", so
 * use getLabel for text.
 */
public enum ChatRoomType {
    Personal("Personal"),
    Merchant("Merchant"),
    Event("Event"),
    Group("Group"),
    PublicGroup("Public Group");

    private static final EntryList<ChatRoomType> lookup = Entries.of(values());

    private final String label;

    ChatRoomType(String label) {
        this.label = label;
    }

    public final String getLabel() {
        return label;
    }
}
