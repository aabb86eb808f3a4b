package app.analytics2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Lists the two location access choices; each label spells out the constant, so
 * AllowWhenUsingTheApp gives "Allow When Using The App".
 */
public enum LocationAccessOption {
  AllowWhenUsingTheApp("Allow When Using The App"),
  Never("Never");

  private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
  private final String label;

  LocationAccessOption(String label) {
    this.label = label;
  }

  public final String getLabel() {
    return label;
  }
}
