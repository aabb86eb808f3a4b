/*
 * Defines the one shared "Dismiss Chat Tab Notification Reminder" event with no properties; the
 * private constructor makes INSTANCE its only object.
 */
package app.analytics2;

public final class DismissChatTabNotificationReminderEvent extends AnalyticsEvent {
  public static final DismissChatTabNotificationReminderEvent INSTANCE = new DismissChatTabNotificationReminderEvent();

  private DismissChatTabNotificationReminderEvent() {
    super("Dismiss Chat Tab Notification Reminder");
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    } else if (!(o instanceof DismissChatTabNotificationReminderEvent)) {
      return false;
    } else {
      return true;
    }
  }

  @Override
  public int hashCode() {
    // This is a fixed constant, consistent with equals, which treats every instance as equal.
    return -1346647250;
  }

  @Override
  public String toString() {
    // The text has no spaces, unlike the event name given to the superclass.
    return "DismissChatTabNotificationReminder";
  }
}
