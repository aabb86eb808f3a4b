package app.analytics2;

/**
 * Defines the one shared "Make Group Chat Admin" event with no properties; the private constructor
 * makes INSTANCE the only object of this type.
 */
public final class MakeGroupChatAdminEvent extends AnalyticsEvent {
  public static final MakeGroupChatAdminEvent INSTANCE = new MakeGroupChatAdminEvent();

  private MakeGroupChatAdminEvent() {
    super("Make Group Chat Admin");
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    } else if (!(o instanceof MakeGroupChatAdminEvent)) {
      return false;
    } else {
      return true;
    }
  }

  @Override
  public int hashCode() {
    // This is a constant hash, consistent with equals, which treats every instance as equal.
    return 1264461188;
  }

  @Override
  public String toString() {
    return "MakeGroupChatAdmin";
  }
}
