package app.analytics2;

/**
 * Defines the one shared "Wallet Send Success" event with no properties; the private constructor
 * leaves INSTANCE as the only object of this type.
 */
public final class WalletSendSuccessEvent extends AnalyticsEvent {
  public static final WalletSendSuccessEvent INSTANCE = new WalletSendSuccessEvent();

  private WalletSendSuccessEvent() {
    super("Wallet Send Success");
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    } else if (!(o instanceof WalletSendSuccessEvent)) {
      return false;
    } else {
      return true;
    }
  }

  @Override
  public int hashCode() {
    // This is a fixed hash, consistent with equals treating all instances as equal.
    return -387199740;
  }

  @Override
  public String toString() {
    return "WalletSendSuccess";
  }
}
