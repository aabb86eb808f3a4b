package app.analytics2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Enumerates five contact categories with display labels; multiword constants get spaced labels,
 * so GroupChats gives "Group Chats" and PublicGroupChats gives "Public Group Chats".
 */
public enum ContactCategory {
  Personal("Personal"),
  GroupChats("Group Chats"),
  PublicGroupChats("Public Group Chats"),
  Events("Events"),
  Merchants("Merchants");

  private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
  private final String label;

  ContactCategory(String label) {
    this.label = label;
  }

  public final String getLabel() {
    return label;
  }
}
