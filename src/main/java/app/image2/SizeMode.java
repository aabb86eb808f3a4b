/*
 * Three sizing strategies, EXACT, INEXACT and AUTOMATIC, with the entries held in a static
 * EnumEntries list.
 */
package app.image2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SizeMode {
    EXACT,
    INEXACT,
    AUTOMATIC;

    private static final EnumEntries SIZE_MODES = EnumEntriesKt.enumEntries(values());
}
