/*
 * Defines the one shared "Edit Profile Picture" event with no properties; the private constructor
 * makes INSTANCE the only object of this type.
 */
package app.analytics2;

public final class EditProfilePictureEvent extends AnalyticsEvent {
  public static final EditProfilePictureEvent INSTANCE = new EditProfilePictureEvent();

  private EditProfilePictureEvent() {
    super("Edit Profile Picture");
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    } else if (!(o instanceof EditProfilePictureEvent)) {
      return false;
    } else {
      return true;
    }
  }

  @Override
  public int hashCode() {
    // This is a constant hash, matching equals, which returns true for any two instances.
    return 370227357;
  }

  @Override
  public String toString() {
    return "EditProfilePicture";
  }
}
