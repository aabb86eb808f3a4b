package app.analytics2;

/**
 * Defines the one shared "Wallet Transaction Viewed" event with no properties; the private
 * constructor leaves INSTANCE as the only object of this type.
 */
public final class WalletTransactionViewedEvent extends AnalyticsEvent {
  public static final WalletTransactionViewedEvent INSTANCE = new WalletTransactionViewedEvent();

  private WalletTransactionViewedEvent() {
    super("Wallet Transaction Viewed");
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    } else if (!(o instanceof WalletTransactionViewedEvent)) {
      return false;
    } else {
      return true;
    }
  }

  @Override
  public int hashCode() {
    // This is a constant hash, consistent with equals, which returns true for any two instances.
    return 913636715;
  }

  @Override
  public String toString() {
    // The text omits the spaces that the superclass event name contains.
    return "WalletTransactionViewed";
  }
}
