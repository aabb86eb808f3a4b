package app.analytics2;

/**
 * Defines the one shared "Wallet Receive Viewed" event with no properties; the private constructor
 * leaves INSTANCE as the only object of this type.
 */
public final class WalletReceiveViewedEvent extends AnalyticsEvent {
  public static final WalletReceiveViewedEvent INSTANCE = new WalletReceiveViewedEvent();

  private WalletReceiveViewedEvent() {
    super("Wallet Receive Viewed");
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    } else if (!(o instanceof WalletReceiveViewedEvent)) {
      return false;
    } else {
      return true;
    }
  }

  @Override
  public int hashCode() {
    // This is a constant hash, matching equals, which treats any two instances as equal.
    return 1991352880;
  }

  @Override
  public String toString() {
    return "WalletReceiveViewed";
  }
}
