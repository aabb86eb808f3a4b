package app.analytics2;

/**
 * Defines the one shared "Start Log In" event with no properties; the private constructor leaves
 * INSTANCE as the only object.
 */
public final class StartLogInEvent extends AnalyticsEvent {
  public static final StartLogInEvent INSTANCE = new StartLogInEvent();

  private StartLogInEvent() {
    super("Start Log In");
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    } else if (!(o instanceof StartLogInEvent)) {
      return false;
    } else {
      return true;
    }
  }

  @Override
  public int hashCode() {
    // This is a fixed hash, matching equals treating all instances as equal.
    return -82063579;
  }

  @Override
  public String toString() {
    return "StartLogIn";
  }
}
