package app.analytics2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Enumerates four discover categories, People, Events, Merchants and Partners; each label is the
 * same as its constant name and is returned by getLabel.
 */
public enum DiscoverCategory {
  People("People"),
  Events("Events"),
  Merchants("Merchants"),
  Partners("Partners");

  private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
  private final String label;

  DiscoverCategory(String label) {
    this.label = label;
  }

  public final String getLabel() {
    return label;
  }
}
