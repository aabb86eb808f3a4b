package app.analytics2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Lists four notification sources, each with a display label; multiword constants get spaces, so
 * ConnectionRequest gives "Connection Request" and ChatTabReminder gives "Chat Tab Reminder".
 */
public enum NotificationSource {
  ConnectionRequest("Connection Request"),
  ChatTabReminder("Chat Tab Reminder"),
  Settings("Settings"),
  Chats("Chats");

  private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
  private final String label;

  NotificationSource(String label) {
    this.label = label;
  }

  public final String getLabel() {
    return label;
  }
}
