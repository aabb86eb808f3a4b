package app.analytics2;

import app.analytics.BoolProperty;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

/**
 * Builds a "Wallet Send Confirmed" event that hands the superclass a one-entry map holding whether
 * a message was attached, as a BoolProperty under "Has Message". Equality and hashing use only
 * that flag.
 */
public final class WalletSendConfirmedEvent extends AnalyticsEvent {
  private final boolean hasMessage;

  public WalletSendConfirmedEvent(boolean hasMessage) {
    super("Wallet Send Confirmed", MapsKt.mapOf(
      TuplesKt.to("Has Message", new BoolProperty(hasMessage))
    ));
    this.hasMessage = hasMessage;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    } else if (!(o instanceof WalletSendConfirmedEvent)) {
      return false;
    } else {
      WalletSendConfirmedEvent other = (WalletSendConfirmedEvent) o;
      // Only hasMessage is compared, so every true event equals every other true event.
      return this.hasMessage == other.hasMessage;
    }
  }

  @Override
  public int hashCode() {
    // Boolean.hashCode gives 1231 for true and 1237 for false.
    return Boolean.hashCode(this.hasMessage);
  }

  @Override
  public String toString() {
    return "WalletSendConfirmed(hasMessage=" + this.hasMessage + ")";
  }
}
