package ui.authentication

import kotlinx.coroutines.flow.StateFlow

/**
 * What the welcome screen asks of its view model (WelcomeViewModelImpl): its state, and the taps on
 * sign up, log in and the privacy footer and alert.
 */
interface WelcomeViewModel {
    val state: StateFlow<WelcomeViewState>

    fun onSignUpClick()

    fun onLogInClick()

    fun showPrivacyAlert()

    fun hidePrivacyAlert()
}
