package app.display

import android.content.Context
import android.content.pm.PackageManager

/** Whether an app with [packageName] is installed on this device. */
fun Context.isAppInstalled(packageName: String): Boolean =
    try {
        packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
