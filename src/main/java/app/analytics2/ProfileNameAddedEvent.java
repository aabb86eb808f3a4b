package app.analytics2;

/**
 * Defines the one shared "Profile Name Added" event with no properties; the private constructor
 * leaves INSTANCE as the only object of this type.
 */
public final class ProfileNameAddedEvent extends AnalyticsEvent {
  public static final ProfileNameAddedEvent INSTANCE = new ProfileNameAddedEvent();

  private ProfileNameAddedEvent() {
    super("Profile Name Added");
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    } else if (!(o instanceof ProfileNameAddedEvent)) {
      return false;
    } else {
      return true;
    }
  }

  @Override
  public int hashCode() {
    // This is a constant hash, matching equals treating every instance as equal.
    return 408208874;
  }

  @Override
  public String toString() {
    return "ProfileNameAdded";
  }
}
