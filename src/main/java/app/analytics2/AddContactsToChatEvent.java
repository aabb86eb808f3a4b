/*
 * Builds an analytics event named "Add Contacts To Chat" that passes the superclass a one-entry
 * map holding the member count as an IntProperty under "Member Count". Equality and hashing look
 * only at that count.
 */
package app.analytics2;

import app.analytics.IntProperty;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

public final class AddContactsToChatEvent extends AnalyticsEvent {
  private final int memberCount;

  public AddContactsToChatEvent(int memberCount) {
    super("Add Contacts To Chat", MapsKt.mapOf(
      TuplesKt.to("Member Count", new IntProperty(memberCount))
    ));
    this.memberCount = memberCount;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    } else if (!(o instanceof AddContactsToChatEvent)) {
      return false;
    } else {
      AddContactsToChatEvent other = (AddContactsToChatEvent) o;
      // Only memberCount is compared, so two events built with 3 are equal.
      return this.memberCount == other.memberCount;
    }
  }

  @Override
  public int hashCode() {
    // Integer.hashCode returns the value itself, so a count of 3 hashes to 3.
    return Integer.hashCode(this.memberCount);
  }

  @Override
  public String toString() {
    return "AddContactsToChat(memberCount=" + this.memberCount + ")";
  }
}
