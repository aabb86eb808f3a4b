/*
 * Two fitting strategies, FILL and FIT, with the entries held in a static EnumEntries list.
 */
package app.image2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum FitMode {
    FILL,
    FIT;

    private static final EnumEntries FIT_MODES = EnumEntriesKt.enumEntries(values());
}
