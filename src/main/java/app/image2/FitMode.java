package app.image2;

import li.a_2;
import li.b_2;

public enum FitMode {
    /**
     * Constants are ordered, so inserting or moving one changes the ordinal of those after it.
     */
    FILL,
    FIT;

    /**
     * Built once at class load from a fresh values() array.
     */
    private static final a_2 FIT_MODES = b_2.a(values());
}
