/*
 * Names three entity kinds, Event, GroupChat and User. Unlike most label enums here, GroupChat
 * keeps its label unspaced as "GroupChat".
 */
package app.analytics2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum EntityType {
  Event("Event"),
  GroupChat("GroupChat"),
  User("User");

  private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
  private final String label;

  EntityType(String label) {
    this.label = label;
  }

  public final String getLabel() {
    return label;
  }
}
