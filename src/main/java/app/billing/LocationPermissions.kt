package app.billing

import android.Manifest
import android.content.Context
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
}
