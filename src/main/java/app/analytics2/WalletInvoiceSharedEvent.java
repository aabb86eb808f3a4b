package app.analytics2;

/**
 * Defines the one shared "Wallet Invoice Shared" event with no properties; the private constructor
 * leaves INSTANCE as the only object of this type.
 */
public final class WalletInvoiceSharedEvent extends AnalyticsEvent {
  public static final WalletInvoiceSharedEvent INSTANCE = new WalletInvoiceSharedEvent();

  private WalletInvoiceSharedEvent() {
    super("Wallet Invoice Shared");
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    } else if (!(o instanceof WalletInvoiceSharedEvent)) {
      return false;
    } else {
      return true;
    }
  }

  @Override
  public int hashCode() {
    // This is a fixed hash, consistent with equals treating every instance as equal.
    return 910691675;
  }

  @Override
  public String toString() {
    return "WalletInvoiceShared";
  }
}
