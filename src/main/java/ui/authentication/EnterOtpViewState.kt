/*
 * Immutable snapshot of the code-entry screen; the defaults give its initial state.
 */
package ui.authentication

data class EnterOtpViewState(
    val recipient: String = "",
    val otp: String = "",
    val buttonEnabled: Boolean = false,
    val isLoading: Boolean = false,
    val showInvalidOtpAlert: Boolean = false,
)
