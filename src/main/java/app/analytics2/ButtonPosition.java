/*
 * Lists the two button positions an event can report, each with a display label such as "Top
 * Button" that differs from its constant name.
 */
package app.analytics2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ButtonPosition {
  TopButton("Top Button"),
  BottomButton("Bottom Button");

  private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
  private final String label;

  ButtonPosition(String label) {
    this.label = label;
  }

  /**
   * Returns the spaced display text, not the enum name.
   */
  public final String getLabel() {
    return label;
  }
}
