package app.analytics2;

/**
 * Defines the one shared "Sats External Paywall Viewed" event with no properties; the private
 * constructor leaves INSTANCE as the only object of this type.
 */
public final class SatsExternalPaywallViewedEvent extends AnalyticsEvent {
  public static final SatsExternalPaywallViewedEvent INSTANCE = new SatsExternalPaywallViewedEvent();

  private SatsExternalPaywallViewedEvent() {
    super("Sats External Paywall Viewed");
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    } else if (!(o instanceof SatsExternalPaywallViewedEvent)) {
      return false;
    } else {
      return true;
    }
  }

  @Override
  public int hashCode() {
    // This is a fixed hash, matching equals, which treats all instances as equal.
    return 1949338400;
  }

  @Override
  public String toString() {
    // The text omits the spaces used in the superclass event name.
    return "SatsExternalPaywallViewed";
  }
}
