package app.image2;

import li.a_2;
import li.b_2;

public enum SizeMode {
    /**
     * Constants are ordered, so inserting or moving one changes the ordinal of those after it.
     */
    EXACT,
    INEXACT,
    AUTOMATIC;

    /**
     * Built once at class load from a fresh values() array.
     */
    private static final a_2 SIZE_MODES = b_2.a(values());
}
