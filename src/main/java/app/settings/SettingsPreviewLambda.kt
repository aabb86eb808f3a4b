package app.settings

import androidx.compose.runtime.Composable
import app.chat.NavigateToUserData

object SettingsPreviewLambda {
    @Composable
    fun renderSettings() {
        // Renders the real screen with PreviewSettingsState and no-op callbacks, so a preview
        // needs no injected dependencies.
        SettingsScreenContent(onEditProfile = { onEditProfile() },
            onSelectMembership = ::onSelectMembership,
            onContactSupport = { onContactSupport() },
            onPrivacyPolicy = { onPrivacyPolicy() },
            onTermsOfService = { onTermsOfService() },
            onChangePassword = { onChangePassword() },
            onLogOut = { onLogOut() },
            onDeleteAccount = { onDeleteAccount() },
            onManageMembership = { onManageMembership() },
            onRestorePurchases = { onRestorePurchases() },
            state = PreviewSettingsState())
    }
    private fun onEditProfile() = Unit

    /**
     * Takes a NavigateToUserData to match onSelectMembership's type, then ignores it.
     */
    private fun onSelectMembership(m: NavigateToUserData) = Unit

    private fun onContactSupport() = Unit

    private fun onPrivacyPolicy() = Unit

    private fun onTermsOfService() = Unit

    private fun onChangePassword() = Unit

    private fun onLogOut() = Unit

    private fun onDeleteAccount() = Unit

    private fun onManageMembership() = Unit

    private fun onRestorePurchases() = Unit

}
