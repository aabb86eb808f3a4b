/*
 * Defines the one shared "Begin Creating Group Chat" event with no properties; the private
 * constructor leaves INSTANCE as the only object.
 */
package app.analytics2;

public final class BeginCreatingGroupChatEvent extends AnalyticsEvent {
  public static final BeginCreatingGroupChatEvent INSTANCE = new BeginCreatingGroupChatEvent();

  private BeginCreatingGroupChatEvent() {
    super("Begin Creating Group Chat");
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    } else if (!(o instanceof BeginCreatingGroupChatEvent)) {
      return false;
    } else {
      return true;
    }
  }

  @Override
  public int hashCode() {
    // This is a fixed hash, which suits equals treating any two instances as equal.
    return -353455117;
  }

  @Override
  public String toString() {
    return "BeginCreatingGroupChat";
  }
}
