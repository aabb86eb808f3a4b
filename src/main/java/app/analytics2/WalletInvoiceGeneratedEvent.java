package app.analytics2;

import app.analytics.IntProperty;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

/**
 * Builds a "Wallet Invoice Generated" event that hands the superclass a one-entry map holding the
 * amount as an IntProperty under "Amount". Equality and hashing use only that amount.
 */
public final class WalletInvoiceGeneratedEvent extends AnalyticsEvent {
  private final int amount;

  public WalletInvoiceGeneratedEvent(int amount) {
    super("Wallet Invoice Generated", MapsKt.mapOf(
      TuplesKt.to("Amount", new IntProperty(amount))
    ));
    this.amount = amount;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    } else if (!(o instanceof WalletInvoiceGeneratedEvent)) {
      return false;
    } else {
      WalletInvoiceGeneratedEvent other = (WalletInvoiceGeneratedEvent) o;
      // Only amount is compared, so two events built with 500 are equal.
      return this.amount == other.amount;
    }
  }

  @Override
  public int hashCode() {
    // Integer.hashCode returns the int itself, so an amount of 500 hashes to 500.
    return Integer.hashCode(this.amount);
  }

  @Override
  public String toString() {
    return "WalletInvoiceGenerated(amount=" + this.amount + ")";
  }
}
