package app.analytics2;

/**
 * Defines the one shared "Privacy Protected Viewed" event with no properties; the private
 * constructor leaves INSTANCE as the only object of this type.
 */
public final class PrivacyProtectedViewedEvent extends AnalyticsEvent {
  public static final PrivacyProtectedViewedEvent INSTANCE = new PrivacyProtectedViewedEvent();

  private PrivacyProtectedViewedEvent() {
    super("Privacy Protected Viewed");
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    } else if (!(o instanceof PrivacyProtectedViewedEvent)) {
      return false;
    } else {
      return true;
    }
  }

  @Override
  public int hashCode() {
    // This is a fixed hash, consistent with equals, which treats any two instances as equal.
    return -36278136;
  }

  @Override
  public String toString() {
    return "PrivacyProtectedViewed";
  }
}
