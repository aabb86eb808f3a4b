package app.billing

import android.content.Context
import app.chat.MeetupEventRecord
import app.display.isAppInstalled

class PermissionFilter(private val context: Context) {
    fun filterByPermission(): List<MeetupEventRecord> {
        // Keeps only the entries whose package is installed on this device.
        return mailApps.filter { app ->
            context.isAppInstalled(app.packageName)
        }
    }
}
