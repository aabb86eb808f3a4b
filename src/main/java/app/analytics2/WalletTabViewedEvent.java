package app.analytics2;

/**
 * Defines the one shared "Wallet Tab Viewed" event with no properties; the private constructor
 * leaves INSTANCE as the only object of this type.
 */
public final class WalletTabViewedEvent extends AnalyticsEvent {
  public static final WalletTabViewedEvent INSTANCE = new WalletTabViewedEvent();

  private WalletTabViewedEvent() {
    super("Wallet Tab Viewed");
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    } else if (!(o instanceof WalletTabViewedEvent)) {
      return false;
    } else {
      return true;
    }
  }

  @Override
  public int hashCode() {
    // This is a fixed hash, consistent with equals treating any two instances as equal.
    return 1418935778;
  }

  @Override
  public String toString() {
    return "WalletTabViewed";
  }
}
