/*
 * Proxy kinds SOCKS, HTTP and UNKNOWN, with the entries held in a static EnumEntries list.
 */
package app.network;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ProxyType {
    SOCKS,
    HTTP,
    UNKNOWN;

    private static final EnumEntries PROXY_TYPES = EnumEntriesKt.enumEntries(values());
}
