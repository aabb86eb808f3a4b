package app.analytics2;

import app.analytics.IntProperty;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

/**
 * Builds a "Paid Subscription Explanation Viewed" event that hands the superclass a one-entry map
 * holding the panel position as an IntProperty under "Panel Position". Every position gives a
 * separate object, and equality compares only that position.
 */
public final class PaidSubscriptionExplanationViewedEvent extends AnalyticsEvent {
  private final int panelPosition;

  public PaidSubscriptionExplanationViewedEvent(int panelPosition) {
    super("Paid Subscription Explanation Viewed", MapsKt.mapOf(
      TuplesKt.to("Panel Position", new IntProperty(panelPosition))
    ));
    this.panelPosition = panelPosition;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    } else if (!(o instanceof PaidSubscriptionExplanationViewedEvent)) {
      return false;
    } else {
      PaidSubscriptionExplanationViewedEvent other = (PaidSubscriptionExplanationViewedEvent) o;
      // Only panelPosition decides equality, so events built with 2 and 2 are equal while 2 and 3
      // are not.
      return this.panelPosition == other.panelPosition;
    }
  }

  @Override
  public int hashCode() {
    // Integer.hashCode returns the int unchanged, so position 2 hashes to 2, which keeps equal
    // events at equal hashes.
    return Integer.hashCode(this.panelPosition);
  }

  @Override
  public String toString() {
    return "PaidSubscriptionExplanationViewed(panelPosition=" + this.panelPosition + ")";
  }
}
