package app.analytics2;

/**
 * Defines the one shared "Event Claimed" event with no properties; the private constructor leaves
 * INSTANCE as the only object.
 */
public final class EventClaimedEvent extends AnalyticsEvent {
  public static final EventClaimedEvent INSTANCE = new EventClaimedEvent();

  private EventClaimedEvent() {
    super("Event Claimed");
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    } else if (!(o instanceof EventClaimedEvent)) {
      return false;
    } else {
      return true;
    }
  }

  @Override
  public int hashCode() {
    // This is a fixed hash, consistent with equals treating every instance as equal.
    return 943423;
  }

  @Override
  public String toString() {
    return "EventClaimed";
  }
}
