/*
 * Two-state stability flag; entries caches the constants in declaration order, with STABLE first.
 */
package bridge;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum Stability {
    STABLE,
    UNSTABLE;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
