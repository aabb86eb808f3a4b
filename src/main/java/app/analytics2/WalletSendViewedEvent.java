package app.analytics2;

/**
 * Defines the one shared "Wallet Send Viewed" event with no properties; the private constructor
 * leaves INSTANCE as the only object of this type.
 */
public final class WalletSendViewedEvent extends AnalyticsEvent {
  public static final WalletSendViewedEvent INSTANCE = new WalletSendViewedEvent();

  private WalletSendViewedEvent() {
    super("Wallet Send Viewed");
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    } else if (!(o instanceof WalletSendViewedEvent)) {
      return false;
    } else {
      return true;
    }
  }

  @Override
  public int hashCode() {
    // This is a constant hash, matching equals, which treats every instance as equal.
    return 1032224995;
  }

  @Override
  public String toString() {
    return "WalletSendViewed";
  }
}
