package app.settings

import android.content.Context
import kotlinx.coroutines.flow.StateFlow

/**
 * What the settings screen asks of its view model; a preview stand-in implements it too.
 */
interface SettingsActions {
    val state: StateFlow<SettingsViewState>

    fun trackPrivacyPolicyViewed()
    fun openNotificationSettings(context: Context)
    fun trackTermsOfUseViewed()
    fun requestDeleteAccount()
    fun setShowMyDistance(show: Boolean)
    fun requestLogout()
    fun refreshNotificationStatus()
    fun dismissLogoutConfirmation()
    fun dismissDialogs()
    fun deleteAccount()
    fun logOut()
}
