package app.analytics2;

/**
 * Defines the one shared "Remove Group Chat Member" event with no properties; the private
 * constructor leaves INSTANCE as the only object of this type.
 */
public final class RemoveGroupChatMemberEvent extends AnalyticsEvent {
  public static final RemoveGroupChatMemberEvent INSTANCE = new RemoveGroupChatMemberEvent();

  private RemoveGroupChatMemberEvent() {
    super("Remove Group Chat Member");
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    } else if (!(o instanceof RemoveGroupChatMemberEvent)) {
      return false;
    } else {
      return true;
    }
  }

  @Override
  public int hashCode() {
    // This is a constant hash, consistent with equals treating any two instances as equal.
    return 731663663;
  }

  @Override
  public String toString() {
    return "RemoveGroupChatMember";
  }
}
