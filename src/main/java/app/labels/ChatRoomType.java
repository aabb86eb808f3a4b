/*
 * Chat room kinds, each carrying a display label; the label matches the constant name except for
 * PublicGroup, whose label has a space.
 */
package app.labels;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ChatRoomType {
    Personal("Personal"),
    Merchant("Merchant"),
    Event("Event"),
    Group("Group"),
    PublicGroup("Public Group");

    private static final EnumEntries<ChatRoomType> lookup = EnumEntriesKt.enumEntries(values());

    private final String label;

    ChatRoomType(String label) {
        this.label = label;
    }

    public final String getLabel() {
        return label;
    }
}
