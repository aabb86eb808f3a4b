package app.analytics2;

import app.analytics.IntProperty;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

/**
 * Builds a "Wallet Send Selected Amount" event that hands the superclass a one-entry map holding
 * the chosen amount as an IntProperty under "Amount". Equality and hashing use only that amount.
 */
public final class WalletSendSelectedAmountEvent extends AnalyticsEvent {
  private final int amount;

  public WalletSendSelectedAmountEvent(int amount) {
    super("Wallet Send Selected Amount", MapsKt.mapOf(
      TuplesKt.to("Amount", new IntProperty(amount))
    ));
    this.amount = amount;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    } else if (!(o instanceof WalletSendSelectedAmountEvent)) {
      return false;
    } else {
      WalletSendSelectedAmountEvent other = (WalletSendSelectedAmountEvent) o;
      // Only amount decides equality, so 100 and 100 are equal while 100 and 101 are not.
      return this.amount == other.amount;
    }
  }

  @Override
  public int hashCode() {
    // Integer.hashCode returns the value unchanged, so 100 hashes to 100.
    return Integer.hashCode(this.amount);
  }

  @Override
  public String toString() {
    return "WalletSendSelectedAmount(amount=" + this.amount + ")";
  }
}
