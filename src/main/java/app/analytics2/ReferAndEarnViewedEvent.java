package app.analytics2;

/**
 * Defines the one shared event named "Refer & Earn Viewed" with no properties; the private
 * constructor leaves INSTANCE as the only object of this type.
 */
public final class ReferAndEarnViewedEvent extends AnalyticsEvent {
  public static final ReferAndEarnViewedEvent INSTANCE = new ReferAndEarnViewedEvent();

  private ReferAndEarnViewedEvent() {
    super("Refer & Earn Viewed");
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    } else if (!(o instanceof ReferAndEarnViewedEvent)) {
      return false;
    } else {
      return true;
    }
  }

  @Override
  public int hashCode() {
    // This is a fixed hash, consistent with equals treating all instances as equal.
    return 1082094961;
  }

  @Override
  public String toString() {
    return "ReferAndEarnViewed";
  }
}
