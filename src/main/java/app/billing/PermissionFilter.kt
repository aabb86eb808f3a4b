/*
 * Returns the mail apps from MailApps, keeping only those whose package is installed, in their
 * original order.
 */
package app.billing

import android.content.Context
import app.chat.EmailApp
import app.display.isAppInstalled

class PermissionFilter(private val context: Context) {
    fun filterByPermission(): List<EmailApp> {
        return (MailApps.getMailApps() as List<EmailApp>).filter { app ->
            context.isAppInstalled(app.packageName)
        }
    }
}
