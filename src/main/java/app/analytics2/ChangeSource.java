package app.analytics2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Lists where a change came from, System or Settings; each label string is the same as its
 * constant name.
 */
public enum ChangeSource {
  System("System"),
  Settings("Settings");

  private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
  private final String label;

  ChangeSource(String label) {
    this.label = label;
  }

  public final String getLabel() {
    return label;
  }
}
