/*
 * Holds the immutable screen state for requesting an emailed code: typed address, button and
 * loading flags, alert flags, and email-app choices.
 */
package ui.authentication

import app.chat.EmailApp

data class RequestOtpViewState(
    val email: String = "",
    val buttonEnabled: Boolean = false,
    val isLoading: Boolean = false,
    val showEmailNotFoundAlert: Boolean = false,
    val showEmailSentAlert: Boolean = false,
    val showEmailAppChooser: List<EmailApp>? = null,
    val launchEmailApp: EmailApp? = null,
    val canNavigateToOtp: Boolean = false
)
