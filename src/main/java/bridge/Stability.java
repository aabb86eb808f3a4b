package bridge;

import enums.EntryList;
import enums.Entries;

public enum Stability {
    STABLE,
    UNSTABLE;

    /**
     * Built once from values(), so it keeps the declaration order STABLE, UNSTABLE.
     */
    private static final EntryList entries = Entries.of(values());
}
