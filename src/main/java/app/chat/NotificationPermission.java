package app.chat;

import enums.EntryList;
import enums.Entries;

/**
 * entries is built from values(), so it keeps declaration order.
 */
public enum NotificationPermission {
    DisabledAtOSLevel,
    PermissionDenied,
    PermissionGranted;

    private static final EntryList entries = Entries.of(values());
}
