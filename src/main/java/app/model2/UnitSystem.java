package app.model2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Constants are upper case, so name() yields exactly "METRIC" or "USC".
 */
public enum UnitSystem {

    METRIC,
    USC;

    private static final EnumEntries<UnitSystem> entries = EnumEntriesKt.enumEntries(values());
}
