package app.analytics2;

/**
 * Defines the one shared "Start Sign Up" event with no properties; the private constructor leaves
 * INSTANCE as the only object.
 */
public final class StartSignUpEvent extends AnalyticsEvent {
  public static final StartSignUpEvent INSTANCE = new StartSignUpEvent();

  private StartSignUpEvent() {
    super("Start Sign Up");
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    } else if (!(o instanceof StartSignUpEvent)) {
      return false;
    } else {
      return true;
    }
  }

  @Override
  public int hashCode() {
    // This is a constant hash, consistent with equals, which treats any two instances as equal.
    return 1945894172;
  }

  @Override
  public String toString() {
    return "StartSignUp";
  }
}
