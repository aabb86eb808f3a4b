/*
 * Renders SettingsScreen for previews with PreviewSettingsState as its view model. Every
 * navigation callback is bound to a private function that returns Unit, so tapping anything in the
 * preview leads nowhere.
 */
package app.settings

import androidx.compose.runtime.Composable
import app.chat.NavigateToUserData

object SettingsPreviewLambda {
    @Composable
    fun renderSettings() {
        // navigateToProfile receives a NavigateToUserData, so it is passed as a function reference
        // with a matching parameter. The other callbacks take no arguments and are wrapped in
        // lambdas.
        SettingsScreen(navigateBack = { onEditProfile() },
            navigateToProfile = ::onSelectMembership,
            navigateToMyConnections = { onContactSupport() },
            navigateToRefer = { onPrivacyPolicy() },
            navigateToEditProfile = { onTermsOfService() },
            navigateToAboutUs = { onChangePassword() },
            navigateToPrivacyPolicy = { onLogOut() },
            navigateToTerms = { onDeleteAccount() },
            navigateToContactUs = { onManageMembership() },
            navigateToFAQs = { onRestorePurchases() },
            viewModel = PreviewSettingsState())
    }
    private fun onEditProfile() = Unit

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
