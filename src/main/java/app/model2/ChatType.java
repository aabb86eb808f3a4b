/*
 * Two chat kinds, group and event, each carrying a lowercase string from getValue; entries wraps
 * values() in Kotlin EnumEntries.
 */
package app.model2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ChatType {

    Group("group"),
    Event("event");

    private final String value;
    private static final EnumEntries<ChatType> entries = EnumEntriesKt.enumEntries(values());

    ChatType(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }
}
