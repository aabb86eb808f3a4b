package app.display

import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat
import app.chat.NotificationPermission

/**
 * The app's helpers around other apps and Android's permissions.
 */
object UrlLauncher {
    /** Whether [permission] is granted to the app. */
    fun hasPermission(context: Context, permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    /**
     * Location as the app may use it: off for the whole device, not granted to the app (coarse
     * location is what counts), or granted.
     */
    fun getLocationPermissionState(context: Context): NotificationPermission {
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return when {
            !LocationManagerCompat.isLocationEnabled(locationManager) -> NotificationPermission.DisabledAtOSLevel
            hasPermission(context, android.Manifest.permission.ACCESS_COARSE_LOCATION) -> NotificationPermission.PermissionGranted
            else -> NotificationPermission.PermissionDenied
        }
    }
}
