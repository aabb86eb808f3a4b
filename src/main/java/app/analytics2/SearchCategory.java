package app.analytics2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Enumerates four search categories, including All; each label is the same as its constant name
 * and is returned by getLabel.
 */
public enum SearchCategory {
  All("All"),
  People("People"),
  Events("Events"),
  Merchants("Merchants");

  private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
  private final String label;

  SearchCategory(String label) {
    this.label = label;
  }

  public final String getLabel() {
    return label;
  }
}
