/*
 * Defines three location states; entries is built once from values() in declaration order.
 */
package app.events.list;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum LocationState {
    Idle,
    NoLocation,
    Data;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    private LocationState() {
    }
}
