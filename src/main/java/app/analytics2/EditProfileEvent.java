/*
 * Defines the one shared "Edit Profile" event with no properties; the private constructor leaves
 * INSTANCE as the only object.
 */
package app.analytics2;

public final class EditProfileEvent extends AnalyticsEvent {
  public static final EditProfileEvent INSTANCE = new EditProfileEvent();

  private EditProfileEvent() {
    super("Edit Profile");
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    } else if (!(o instanceof EditProfileEvent)) {
      return false;
    } else {
      return true;
    }
  }

  @Override
  public int hashCode() {
    // This is a fixed hash, consistent with equals treating all instances as equal.
    return 1101194529;
  }

  @Override
  public String toString() {
    return "EditProfile";
  }
}
