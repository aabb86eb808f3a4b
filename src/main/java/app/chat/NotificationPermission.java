/*
 * Lists three notification permission outcomes. entries holds them in declaration order.
 */
package app.chat;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum NotificationPermission {
    DisabledAtOSLevel,
    PermissionDenied,
    PermissionGranted;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
