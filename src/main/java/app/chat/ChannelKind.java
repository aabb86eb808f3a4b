package app.chat;

import app.model2.ChatType;

import enums.EntryList;
import enums.Entries;

public enum ChannelKind {
    Messaging,
    Event,
    Group;

    private static final EntryList entries = Entries.of(values());

    public final ChatType toWireType() {
        return switch (this) {
            // Messaging has no wire type here, so asking for one throws IllegalStateException.
            case Messaging -> throw new IllegalStateException();
            case Event -> ChatType.Event;
            case Group -> ChatType.Group;
        };
    }
}
