package app.billing

import android.Manifest
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import app.chat.NotificationPermission
import app.display.UrlLauncher

class LocationPermissions(private val context: Context) {
    val locationClient: NotificationPermission
        get() = UrlLauncher.getLocationPermissionState(context)

    /**
     * Checks only ACCESS_COARSE_LOCATION; fine location is never consulted.
     */
    fun hasLocationPermission(): Boolean {
        return UrlLauncher.hasPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
    }

    /**
     * Notifications as the app may post them: the runtime permission (API 33 and up) not granted,
     * notifications switched off for the app in the system settings, or granted.
     */
    fun currentNotificationStatus(): NotificationPermission = when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            !UrlLauncher.hasPermission(context, Manifest.permission.POST_NOTIFICATIONS) -> NotificationPermission.PermissionDenied
        !NotificationManagerCompat.from(context).areNotificationsEnabled() -> NotificationPermission.DisabledAtOSLevel
        else -> NotificationPermission.PermissionGranted
    }
}
