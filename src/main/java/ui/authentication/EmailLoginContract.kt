package ui.authentication

import android.content.Context
import app.chat.AuthState
import app.chat.EmailApp
import app.labels.ShareChannel
import kotlinx.coroutines.flow.StateFlow

/**
 * What the e-mail (or npub) and one-time-code screens ask of their view model
 * (EmailLoginViewModel): the state of each screen, the chosen channel and flow, and their taps.
 */
interface EmailLoginContract {
    val emailStateFlow: StateFlow<RequestOtpViewState>
    val otpStateFlow: StateFlow<EnterOtpViewState>
    val loginModeValue: AuthState
    val authMethodValue: ShareChannel

    fun resetEmailState()

    fun resetState()

    fun onEmailChanged(recipient: String)

    fun signIn(context: Context)

    fun clearOtp()

    fun markEmailSentNow()

    fun dismissEmailDialog()

    fun trackScreenView()

    fun clearEmailError()

    fun onContinue()

    fun selectEmailApp(emailApp: EmailApp)

    fun submitEmail()

    fun onOtpEntered(otp: String)

    fun sendEmailLink()

    fun sendOtpCode()
}
