package app.network;

import li.a_2;
import li.b_2;

public enum ProxyType {
    SOCKS,
    /**
     * Constants are ordered, so inserting or moving one changes the ordinal of those after it.
     */
    HTTP,
    UNKNOWN;

    private static final a_2 PROXY_TYPES = b_2.a(values());
}
