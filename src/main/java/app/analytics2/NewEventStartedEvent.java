package app.analytics2;

/**
 * Defines the one shared "New Event Started" event with no properties; the private constructor
 * leaves INSTANCE as the only object of this type.
 */
public final class NewEventStartedEvent extends AnalyticsEvent {
  public static final NewEventStartedEvent INSTANCE = new NewEventStartedEvent();

  private NewEventStartedEvent() {
    super("New Event Started");
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    } else if (!(o instanceof NewEventStartedEvent)) {
      return false;
    } else {
      return true;
    }
  }

  @Override
  public int hashCode() {
    // This is a fixed hash, matching equals treating all instances as equal.
    return 934912553;
  }

  @Override
  public String toString() {
    return "NewEventStarted";
  }
}
