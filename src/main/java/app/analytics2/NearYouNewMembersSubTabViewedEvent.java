package app.analytics2;

/**
 * Defines the one shared event named "Near You - New Members SubTab Viewed" with no properties;
 * the private constructor leaves INSTANCE as the only object.
 */
public final class NearYouNewMembersSubTabViewedEvent extends AnalyticsEvent {
  public static final NearYouNewMembersSubTabViewedEvent INSTANCE = new NearYouNewMembersSubTabViewedEvent();

  private NearYouNewMembersSubTabViewedEvent() {
    super("Near You - New Members SubTab Viewed");
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    } else if (!(o instanceof NearYouNewMembersSubTabViewedEvent)) {
      return false;
    } else {
      return true;
    }
  }

  @Override
  public int hashCode() {
    // This is a fixed hash, consistent with equals treating any two instances as equal.
    return 60464555;
  }

  @Override
  public String toString() {
    // The text drops the dash and spaces that appear in the superclass event name.
    return "NearYouNewMembersSubTabViewed";
  }
}
