/*
 * Loading lifecycle states with no per-constant data; entries wraps values() as Kotlin
 * EnumEntries.
 */
package app.model2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum LoadState {

    Idle,
    Loading,
    LoadingNext,
    Success,
    Finished,
    Failure;

    private static final EnumEntries<LoadState> entries = EnumEntriesKt.enumEntries(values());
}
