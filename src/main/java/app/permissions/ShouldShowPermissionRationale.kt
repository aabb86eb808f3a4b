package app.permissions

import android.content.Context
import androidx.core.app.ActivityCompat
import app.display.ActivityUtils

/**
 * Whether the system advises explaining [permission] before asking for it again, i.e. the user
 * declined it once without choosing "don't ask again". Needs the activity behind this context;
 * without one there is nothing to explain in.
 */
fun Context.shouldShowPermissionRationale(permission: String): Boolean {
    val activity = ActivityUtils.getActivity(this) ?: return false
    return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)
}
