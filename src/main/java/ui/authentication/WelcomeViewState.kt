/*
 * Immutable welcome screen state, in which the privacy alert starts hidden.
 */
package ui.authentication

import app.ui.common.ViewState

data class WelcomeViewState(
    val isPrivacyAlertShown: Boolean = false
) : ViewState
