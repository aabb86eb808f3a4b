package app.analytics2;

/**
 * Defines the one shared "Near You Tab Viewed" event with no properties; the private constructor
 * makes INSTANCE the only object of this type.
 */
public final class NearYouTabViewedEvent extends AnalyticsEvent {
  public static final NearYouTabViewedEvent INSTANCE = new NearYouTabViewedEvent();

  private NearYouTabViewedEvent() {
    super("Near You Tab Viewed");
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    } else if (!(o instanceof NearYouTabViewedEvent)) {
      return false;
    } else {
      return true;
    }
  }

  @Override
  public int hashCode() {
    // This is a constant hash, consistent with equals, which treats every instance as equal.
    return 1032619328;
  }

  @Override
  public String toString() {
    return "NearYouTabViewed";
  }
}
