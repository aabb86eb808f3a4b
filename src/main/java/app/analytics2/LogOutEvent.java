package app.analytics2;

/**
 * Defines the one shared "Log Out" event with no properties; the private constructor leaves
 * INSTANCE as the only object.
 */
public final class LogOutEvent extends AnalyticsEvent {
  public static final LogOutEvent INSTANCE = new LogOutEvent();

  private LogOutEvent() {
    super("Log Out");
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    } else if (!(o instanceof LogOutEvent)) {
      return false;
    } else {
      return true;
    }
  }

  @Override
  public int hashCode() {
    // This is a fixed hash, matching equals treating any two instances as equal.
    return -661002424;
  }

  @Override
  public String toString() {
    return "LogOut";
  }
}
