package app.analytics2;

/**
 * Defines the one shared "Event List Viewed" event with no properties; the private constructor
 * leaves INSTANCE as the only object of this type.
 */
public final class EventListViewedEvent extends AnalyticsEvent {
  public static final EventListViewedEvent INSTANCE = new EventListViewedEvent();

  private EventListViewedEvent() {
    super("Event List Viewed");
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    } else if (!(o instanceof EventListViewedEvent)) {
      return false;
    } else {
      return true;
    }
  }

  @Override
  public int hashCode() {
    // This is a constant hash, consistent with equals treating all instances as equal.
    return -776690082;
  }

  @Override
  public String toString() {
    return "EventListViewed";
  }
}
