package app.events.list;

import li.EnumEntries;
import li.EnumEntriesKt;

/**
 * Declaration order sets each constant's ordinal and the order of entries, so reordering changes
 * both.
 */
public enum LocationState {
    Idle,
    NoLocation,
    Data;

    private static final EnumEntries entries = EnumEntriesKt.a(values());

    private LocationState() {
    }
}
