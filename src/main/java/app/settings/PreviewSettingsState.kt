/*
 * Implements SettingsActions with fixed sample profile values for the Compose preview of the
 * settings screen. Every action does nothing.
 */
package app.settings

import android.content.Context
import app.model2.Badge
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

internal class PreviewSettingsState : SettingsActions {
    /**
     * The getter creates a new MutableStateFlow on each read, so separate reads never share one
     * flow. Nothing ever emits a second state.
     */
    override val state: StateFlow<SettingsViewState>
        get() = MutableStateFlow(
            SettingsViewState(
                name = "Name Surname",
                badge = Badge.Gigachad,
                slug = "@previewuser",
                connections = 777,
                email = "user@domain.com",
                memberSince = "since Nov '22",
                memberNumber = "12,345"
            )
        )

    override fun openNotificationSettings(context: Context) = Unit

    override fun refreshNotificationStatus() = Unit

    override fun dismissLogoutConfirmation() = Unit

    override fun dismissDialogs() = Unit

    override fun logOut() = Unit

    /**
     * Ignored, so the distance switch never changes.
     */
    override fun setShowMyDistance(show: Boolean) = Unit
    /**
     * Block bodies and "= Unit" bodies behave the same here; both return Unit without side
     * effects.
     */
    override fun trackPrivacyPolicyViewed() {}

    override fun trackTermsOfUseViewed() = Unit

    override fun requestLogout() {}

    override fun requestDeleteAccount() {}

    override fun deleteAccount() {}
}
