package app.analytics2;

/**
 * Defines the one shared "Message Tab Viewed" event with no properties; the private constructor
 * leaves INSTANCE as the only object of this type.
 */
public final class MessageTabViewedEvent extends AnalyticsEvent {
  public static final MessageTabViewedEvent INSTANCE = new MessageTabViewedEvent();

  private MessageTabViewedEvent() {
    super("Message Tab Viewed");
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    } else if (!(o instanceof MessageTabViewedEvent)) {
      return false;
    } else {
      return true;
    }
  }

  @Override
  public int hashCode() {
    // This is a fixed hash, consistent with equals treating all instances as equal.
    return 2112249360;
  }

  @Override
  public String toString() {
    return "MessageTabViewed";
  }
}
