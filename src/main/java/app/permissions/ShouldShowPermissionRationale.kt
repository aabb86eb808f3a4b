package app.permissions

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.core.app.ActivityCompat

/**
 * Whether the system advises explaining [permission] before asking for it again, i.e. the user
 * declined it once without choosing "don't ask again". Needs the activity behind this context;
 * without one there is nothing to explain in.
 */
fun Context.shouldShowPermissionRationale(permission: String): Boolean {
    var context: Context? = this
    while (context is ContextWrapper && context !is Activity) {
        context = context.baseContext
    }
    val activity = context as? Activity ?: return false
    return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)
}
