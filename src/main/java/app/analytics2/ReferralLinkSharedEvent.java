package app.analytics2;

/**
 * Defines the one shared "Referral Link Shared" event with no properties; the private constructor
 * leaves INSTANCE as the only object of this type.
 */
public final class ReferralLinkSharedEvent extends AnalyticsEvent {
  public static final ReferralLinkSharedEvent INSTANCE = new ReferralLinkSharedEvent();

  private ReferralLinkSharedEvent() {
    super("Referral Link Shared");
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    } else if (!(o instanceof ReferralLinkSharedEvent)) {
      return false;
    } else {
      return true;
    }
  }

  @Override
  public int hashCode() {
    // This is a fixed hash, consistent with equals treating every instance as equal.
    return 930318682;
  }

  @Override
  public String toString() {
    return "ReferralLinkShared";
  }
}
