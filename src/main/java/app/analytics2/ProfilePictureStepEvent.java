package app.analytics2;

import app.analytics.BoolProperty;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

/**
 * Builds a "Profile Picture Step" event that hands the superclass a one-entry map holding whether
 * a picture was chosen, as a BoolProperty under "Picture Chosen". Equality and hashing use only
 * that flag.
 */
public final class ProfilePictureStepEvent extends AnalyticsEvent {
  private final boolean pictureChosen;

  public ProfilePictureStepEvent(boolean pictureChosen) {
    super("Profile Picture Step", MapsKt.mapOf(
      TuplesKt.to("Picture Chosen", new BoolProperty(pictureChosen))
    ));
    this.pictureChosen = pictureChosen;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    } else if (!(o instanceof ProfilePictureStepEvent)) {
      return false;
    } else {
      ProfilePictureStepEvent other = (ProfilePictureStepEvent) o;
      // Only the flag is compared, so at most two distinct values exist: one for true and one for
      // false.
      return this.pictureChosen == other.pictureChosen;
    }
  }

  @Override
  public int hashCode() {
    // Boolean.hashCode gives 1231 for true and 1237 for false.
    return Boolean.hashCode(this.pictureChosen);
  }

  @Override
  public String toString() {
    return "ProfilePictureStep(pictureChosen=" + this.pictureChosen + ")";
  }
}
