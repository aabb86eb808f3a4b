/*
 * Drives the settings screen: a coroutine started at construction collects the repository's user
 * stream and copies each emission into the view state, while the action methods flip dialog flags,
 * send tracking events or call the repository and update state once the call returns. Notification
 * status is read only when refreshNotificationStatus runs, and openNotificationSettings chooses
 * its destination from that stored status, so a refresh should come first for the choice to
 * reflect the device.
 */
package app.settings

import android.app.Activity
import android.content.Context
import app.analytics.TrackerDispatcher
import app.analytics2.AccountDeletedEvent
import app.analytics2.ChangeSource
import app.analytics2.LogOutEvent
import app.analytics2.NotificationSource
import app.analytics2.PrivacyPolicyViewed
import app.analytics2.PushNotificationRequest
import app.analytics2.TermsOfUseViewedEvent
import app.billing.LocationPermissions
import app.billing.SubscriptionManager
import app.chat.NotificationPermission
import app.display.appSettingsIntent
import app.display.formatInteger
import app.display.formatSince
import app.display.notificationsIntent
import app.labels.ScreenName
import app.repository.ChatRepository
import app.ui.common.ReducerViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class SettingsViewModel(
    private val sdk: ChatRepository,
    private val membershipManager: SubscriptionManager,
    private val permissionsManager: LocationPermissions,
    private val tracking: TrackerDispatcher
) : ReducerViewModel<SettingsViewState>(SettingsViewState()), SettingsActions {

    init {
        viewModelScope.launch {
            // Each emission overwrites every profile field, so a null user clears them all to
            // null, sets showMyDistance to false and re-reads the membership management URL.
            sdk.names.collect { pleb ->
                setState {
                    copy(
                        id = pleb?.id,
                        avatar = pleb?.publicThumbnailURL,
                        name = pleb?.name,
                        badge = pleb?.tier,
                        slug = pleb?.handle,
                        connections = pleb?.connections,
                        email = pleb?.email,
                        memberSince = pleb?.formatSince(),
                        showMyDistance = pleb?.hideDistance?.not() ?: false,
                        membershipManagementURL = membershipManager.getManagementUrl(),
                        subscriptionPeriod = pleb?.subscriptionLabel,
                        memberNumber = pleb?.memberNumber?.let(::formatInteger)
                    )
                }
            }
        }
    }

    override fun trackPrivacyPolicyViewed() {
        tracking(PrivacyPolicyViewed(screenName = ScreenName.Settings))
    }

    override fun openNotificationSettings(context: Context) {
        tracking(PushNotificationRequest(NotificationSource.Settings, ChangeSource.Settings, null))
        // A denied permission opens the app's system settings page, and any other status,
        // including the default DisabledAtOSLevel, opens the notification screen. The cast throws
        // ClassCastException if the context is not an Activity.
        when (currentState.notificationStatus) {
            NotificationPermission.PermissionDenied -> (context as Activity).startActivity(appSettingsIntent(context))
            else -> (context as Activity).startActivity(notificationsIntent(context))
        }
    }

    override fun trackTermsOfUseViewed() {
        tracking(TermsOfUseViewedEvent(screenName = ScreenName.Settings))
    }

    override fun requestDeleteAccount() {
        setState { copy(requiresDeleteAccountConfirmation = true) }
    }

    override fun setShowMyDistance(show: Boolean) {
        // The busy flag is set before the coroutine starts so the UI can show progress at once.
        setState { copy(updatingShowMyDistance = true) }
        viewModelScope.launch {
            try {
                // Inverted because the repository takes the hide flag, not the show flag.
                sdk.updateHideDistance(!show)
                setState { copy(showMyDistance = show, updatingShowMyDistance = false) }
            } catch (e: Exception) {
                // On failure the switch takes the opposite of the requested value, so asking for
                // true and failing leaves showMyDistance false.
                setState { copy(showMyDistance = !show, updatingShowMyDistance = false) }
            }
        }
    }

    override fun requestLogout() {
        setState { copy(requiresLogoutConfirmation = true) }
    }

    override fun refreshNotificationStatus() {
        setState { copy(notificationStatus = permissionsManager.currentNotificationStatus()) }
    }

    override fun dismissLogoutConfirmation() {
        setState { copy(requiresLogoutConfirmation = false) }
    }

    /**
     * Only the delete confirmation is cleared; the logout dialog is closed by
     * dismissLogoutConfirmation.
     */
    override fun dismissDialogs() {
        setState { copy(requiresDeleteAccountConfirmation = false) }
    }

    override fun deleteAccount() {
        viewModelScope.launch {
            try {
                sdk.deleteAccount()
                // The event and the dialog reset run only if deleteAccount returns without
                // throwing.
                tracking(AccountDeletedEvent.INSTANCE)
                setState { copy(requiresDeleteAccountConfirmation = false) }
            } catch (e: Exception) {
                // Failures leave the state unchanged.
            }
        }
    }

    override fun logOut() {
        viewModelScope.launch {
            try {
                sdk.logout()
                // As with deletion, tracking and closing the dialog happen only after logout
                // succeeds.
                tracking(LogOutEvent.INSTANCE)
                setState { copy(requiresLogoutConfirmation = false) }
            } catch (e: Exception) {
                // Failures leave the state unchanged.
            }
        }
    }
}
