/*
 * Mirrors each value of sdk.names into the analytics tracker. From construction onward it
 * identifies each non-null user by id, sends that user's properties, and resets the tracker on
 * null.
 */
package app.billing

import android.content.Context
import app.chat.NotificationPermission
import app.model2.Pleb
import app.repository.ChatRepository
import kotlinx.coroutines.launch

class UserPropertiesSync(
    private val context: Context,
    private val mixpanelTracker: AnalyticsTracker,
    private val sdk: ChatRepository,
) {
    private val scope = kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.Default)

    init {
        scope.launch {
            sdk.names.collect { pleb ->
                if (pleb != null) {
                    mixpanelTracker.identify(pleb.id)
                    mixpanelTracker.trackUserInfo(buildUserProperties(pleb))
                } else {
                    mixpanelTracker.reset()
                }
            }
        }
    }

    private fun buildUserProperties(pleb: Pleb): Map<String, String> {
        // With no email the property map is empty, though identify has already run with the user's
        // id.
        val email = pleb.email ?: return emptyMap()
        val props = mutableMapOf(
            "\$email" to email,
            "\$name" to pleb.name,
            "Slug" to pleb.slug,
            "User Type" to pleb.role.label,
        )
        // Subscription is added only when the user has one.
        pleb.subscription?.let { props["Subscription"] = it }

        // Only PermissionGranted is reported as authorized; every other status becomes denied.
        val permStatus = when (LocationPermissions(context).currentNotificationStatus()) {
            NotificationPermission.PermissionGranted -> "authorized"
            else -> "denied"
        }
        props["Notification Permission Status"] = permStatus
        return props
    }
}
