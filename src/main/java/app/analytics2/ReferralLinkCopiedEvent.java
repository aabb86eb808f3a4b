package app.analytics2;

/**
 * Defines the one shared "Referral Link Copied" event with no properties; the private constructor
 * leaves INSTANCE as the only object of this type.
 */
public final class ReferralLinkCopiedEvent extends AnalyticsEvent {
  public static final ReferralLinkCopiedEvent INSTANCE = new ReferralLinkCopiedEvent();

  private ReferralLinkCopiedEvent() {
    super("Referral Link Copied");
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    } else if (!(o instanceof ReferralLinkCopiedEvent)) {
      return false;
    } else {
      return true;
    }
  }

  @Override
  public int hashCode() {
    // This is a constant hash, matching equals, which returns true for any two instances.
    return 479155129;
  }

  @Override
  public String toString() {
    return "ReferralLinkCopied";
  }
}
