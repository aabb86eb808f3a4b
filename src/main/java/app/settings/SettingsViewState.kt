/*
 * Immutable snapshot of everything the settings screen shows; the view model creates new instances
 * through copy instead of changing fields.
 */
package app.settings

import android.net.Uri
import app.chat.NotificationPermission
import app.model2.Badge
import app.ui.common.ViewState

data class SettingsViewState(
    val id: String? = null,
    val avatar: String? = null,
    val name: String? = null,
    val badge: Badge? = null,
    val slug: String? = null,
    val connections: Int? = null,
    val email: String? = null,
    val memberSince: String? = null,
    val notificationStatus: NotificationPermission = NotificationPermission.DisabledAtOSLevel,
    val showMyDistance: Boolean = false,
    val updatingShowMyDistance: Boolean = false,
    val membershipManagementURL: Uri? = null,
    val requiresLogoutConfirmation: Boolean = false,
    val requiresDeleteAccountConfirmation: Boolean = false,
    val appVersion: String = "2.3.17",
    val subscriptionPeriod: String? = null,
    val memberNumber: String? = null
) : ViewState
