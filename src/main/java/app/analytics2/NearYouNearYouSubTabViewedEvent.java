package app.analytics2;

/**
 * Defines the one shared event named "Near You - Near You SubTab Viewed" with no properties; the
 * private constructor leaves INSTANCE as the only object.
 */
public final class NearYouNearYouSubTabViewedEvent extends AnalyticsEvent {
  public static final NearYouNearYouSubTabViewedEvent INSTANCE = new NearYouNearYouSubTabViewedEvent();

  private NearYouNearYouSubTabViewedEvent() {
    super("Near You - Near You SubTab Viewed");
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    } else if (!(o instanceof NearYouNearYouSubTabViewedEvent)) {
      return false;
    } else {
      return true;
    }
  }

  @Override
  public int hashCode() {
    // This is a constant hash, matching equals, which treats every instance as equal.
    return 1955106455;
  }

  @Override
  public String toString() {
    // The text drops the dash and spaces that the name given to the superclass contains.
    return "NearYouNearYouSubTabViewed";
  }
}
