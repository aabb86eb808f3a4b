/*
 * Converts channel kinds to ChatType values. Event and Group map to the same-named ChatType, while
 * Messaging has no mapping and throws IllegalStateException.
 */
package app.chat;

import app.model2.ChatType;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ChannelKind {
    Messaging,
    Event,
    Group;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public final ChatType toWireType() {
        return switch (this) {
            case Messaging -> throw new IllegalStateException();
            case Event -> ChatType.Event;
            case Group -> ChatType.Group;
        };
    }
}
