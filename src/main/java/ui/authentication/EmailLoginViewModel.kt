/*
 * Drives a two-step passwordless login or sign-up screen. One state flow holds the address-entry
 * screen and another holds the code-entry screen, and each is changed only by storing a reducer's
 * result as its new value. submitEmail, or sendOtpCode for a resend, asks ChatRepository for a
 * code and keeps the returned value, which signIn later sends with the entered code to verify or
 * sign up. The auth method and login mode are plain fields read at each call, so setAuthMethod and
 * setLoginMode must run before submitting. Analytics events go through the tracker at each step.
 */
package ui.authentication

import android.content.Context
import android.util.Patterns
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.TrackerDispatcher
import app.analytics2.EmailAddressForSignUpEvent
import app.analytics2.EmailAppOpenedEvent
import app.analytics2.InvalidEmailVerificationCodeEnteredEvent
import app.analytics2.LogInEvent
import app.analytics2.NonExistingEmail
import app.analytics2.ResendEmailVerificationCodeEvent
import app.analytics2.SignUpEvent
import app.analytics2.ValidEmailVerificationCodeEnteredEvent
import app.billing.PermissionFilter
import app.chat.AuthState
import app.chat.EmailApp
import app.display.loadBitmap
import app.display.scaleToMax
import app.display.toJpegBytes
import app.labels.ShareChannel
import app.model2.Attachment2
import app.model2.AuthMode
import app.model2.ErrorType
import app.model2.NetworkError
import app.repository.ChatRepository
import app.settings3.SettingsRepository
import java.time.Instant
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class EmailLoginViewModel(
    private val authSdk: ChatRepository,
    private val emailOpener: PermissionFilter,
    private val tracking: TrackerDispatcher,
    private val settingsRepository: SettingsRepository
): ViewModel(), EmailLoginContract {

    /**
     * Holds the single delayed check started by observeState, so only the timer from the latest
     * email submit is running.
     */
    private var stateCollectJob: Job? = null
    private val _emailState = MutableStateFlow(RequestOtpViewState())
    override val emailStateFlow: StateFlow<RequestOtpViewState> = _emailState

    /**
     * Holds the value returned by sendEmailOtp or sendPhoneOtp, which signIn passes as the id for
     * verifyOtp and signUp; a later successful send overwrites it.
     */
    private var pendingEmail: String? = null
    /**
     * Computed once, on first use by onContinue or launchFirstApp, and not refreshed for the life
     * of the view model.
     */
    private val recipients by lazy { emailOpener.filterByPermission() }
    private val _otpState = MutableStateFlow(EnterOtpViewState())
    override val otpStateFlow: StateFlow<EnterOtpViewState> = _otpState

    /**
     * Email is the default. updateEmail, submitEmail, sendOtpCode and every tracking call read
     * this at call time.
     */
    private var authMethod = ShareChannel.Email
    private var loginMode: AuthState = AuthState.Login
    override val loginModeValue: AuthState
        get() = loginMode
    override val authMethodValue: ShareChannel
        get() = authMethod

    // Helper to resolve authentication mode from internal state
    private fun resolveAuthMode(): AuthMode {
        // The when has no else branch, so it covers exactly the two AuthState subtypes and maps
        // the screen mode to the repository's mode.
        return when (loginMode) {
            is AuthState.Login -> AuthMode.Login
            is AuthState.Signup -> AuthMode.Signup
        }
    }

    // Pure reducers
    private fun markEmailSent(state: RequestOtpViewState): RequestOtpViewState {
        // Reached from the 10-second timer or when no email app exists; it hides the sent alert
        // and unlocks navigation to code entry.
        return state.copy(showEmailSentAlert = false, canNavigateToOtp = true)
    }

    private fun applyEmailAppSelection(state: RequestOtpViewState, selectedEmailApp: EmailApp): RequestOtpViewState {
        return state.copy(showEmailAppChooser = null, launchEmailApp = selectedEmailApp)
    }

    /**
     * Both ignore the incoming state and return fresh defaults.
     */
    private fun resetToInitialState(state: RequestOtpViewState): RequestOtpViewState = RequestOtpViewState()
    private fun resetToInitialOtpState(state: EnterOtpViewState): EnterOtpViewState = EnterOtpViewState()

    private fun updateEmail(state: RequestOtpViewState, recipient: String): RequestOtpViewState {
        // For Nostr, "npub" plus 59 more characters gives length 63 and passes. The prefix check
        // is case-sensitive and runs on the raw text, before lowercasing.
        val matches = when (authMethod) {
            ShareChannel.Email -> Patterns.EMAIL_ADDRESS.matcher(recipient).matches()
            ShareChannel.Nostr -> recipient.startsWith("npub") && recipient.length >= 63
        }
        // The stored address is lowercased, but validity was judged on the text as typed.
        return state.copy(email = recipient.lowercase(), buttonEnabled = matches)
    }

    private fun updateOTP(state: EnterOtpViewState, otp: String): EnterOtpViewState {
        // The button is enabled only at exactly 4 characters, so "123" and "12345" both disable
        // it; the characters are not checked to be digits.
        return state.copy(otp = otp, buttonEnabled = otp.length == 4)
    }
    private fun resetEmailNotFoundAlert(state: RequestOtpViewState): RequestOtpViewState = state.copy(showEmailNotFoundAlert = false)

    private fun stageAppSelection(state: RequestOtpViewState, recipients: List<EmailApp>): RequestOtpViewState {
        return state.copy(showEmailSentAlert = false, showEmailAppChooser = recipients)
    }

    private fun launchFirstApp(state: RequestOtpViewState): RequestOtpViewState {
        // Takes element 0; onContinue calls this only when the list has exactly one entry.
        return state.copy(showEmailSentAlert = false, launchEmailApp = recipients[0])
    }

    private fun showEmailSent(state: RequestOtpViewState): RequestOtpViewState {
        return state.copy(launchEmailApp = null, canNavigateToOtp = true)
    }

    private fun clearOtpFlags(state: RequestOtpViewState): RequestOtpViewState {
        return state.copy(canNavigateToOtp = false)
    }

    private fun dismissInvalidOtp(state: EnterOtpViewState): EnterOtpViewState {
        return state.copy(otp = "", showInvalidOtpAlert = false)
    }

    /**
     * Reads the current value, applies the pure reducer and writes the result back as a new state.
     */
    private fun reduceEmailState(reducer: (RequestOtpViewState) -> RequestOtpViewState) {
        _emailState.value = reducer(_emailState.value)
    }

    private fun hideInvalidEmail(state: RequestOtpViewState): RequestOtpViewState {
        return state.copy(showEmailAppChooser = null)
    }
    private fun reduceReduceOtpState(reducer: (EnterOtpViewState) -> EnterOtpViewState) {
        _otpState.value = reducer(_otpState.value)
    }

    private fun observeState() {
        // Cancelling first means a second submit restarts the 10-second window instead of running
        // two timers.
        stateCollectJob?.cancel()
        stateCollectJob = flow {
            // After 10 seconds, if the sent alert is still showing, it is dismissed as if
            // acknowledged, which also allows navigation.
            delay(10_000)
            emit(Unit)
        }.onEach {
            if (_emailState.value.showEmailSentAlert) markEmailSentNow()
        }.launchIn(viewModelScope)
    }

    override fun resetEmailState() {
        reduceEmailState { hideInvalidEmail(it) }
    }

    override fun resetState() {
        reduceEmailState { resetToInitialState(it) }
        reduceReduceOtpState { resetToInitialOtpState(it) }
    }

    override fun onEmailChanged(recipient: String) {
        reduceEmailState { updateEmail(it, recipient) }
    }

    override fun signIn(context: Context) {
        // pendingEmail is set only after sendEmailOtp or sendPhoneOtp succeeds, so signing in
        // before that does nothing.
        val emailAddress = pendingEmail ?: return
        // The code is read before the coroutine starts, so typing after tapping does not change
        // what is sent.
        val currentOtp = _otpState.value.otp

        viewModelScope.launch {
            reduceReduceOtpState { it.copy(isLoading = true) }
            try {
                if (loginMode is AuthState.Login) {
                    authSdk.verifyOtp(emailAddress, currentOtp)
                    tracking.dispatch(
                        LogInEvent(
                            authMethod = authMethod,
                            recoveryTimestamp = Instant.now().epochSecond
                        )
                    )
                } else {
                    // Signup is the only other AuthState subtype, as resolveAuthMode's when shows.
                    val signupState = loginMode as AuthState.Signup
                    val attachment = signupState.picture?.let { uri ->
                        withContext(Dispatchers.IO) {
                            try {
                                // Decoding and JPEG encoding run on the IO dispatcher. Any failure
                                // yields null, so sign-up continues without a picture.
                                val bitmap = uri.loadBitmap(context).scaleToMax(1500)
                                Attachment2(
                                    byteArray = bitmap.toJpegBytes(),
                                    mimeType = "image/jpeg",
                                    fileName = "avatar.jpg"
                                )
                            } catch (e: Exception) {
                                null
                            }
                        }
                    }
                    // The stored pending value is passed as otpId, not as an email field.
                    authSdk.signUp(
                        otpId = emailAddress,
                        code = currentOtp,
                        name = signupState.name,
                        latitude = signupState.coordinates?.latitude,
                        longitude = signupState.coordinates?.longitude,
                        picture = attachment
                    )
                    tracking.dispatch(
                        SignUpEvent(
                            authMethod = authMethod,
                            recoveryTimestamp = Instant.now().epochSecond
                        )
                    )
                }
                // Sent after both a successful login and a successful sign-up.
                tracking.dispatch(
                    ValidEmailVerificationCodeEnteredEvent(
                        authMethod = authMethod
                    )
                )

                // The auth type is saved only after verification succeeds. Only isLoading changes
                // here; no navigation flag is set.
                settingsRepository.setAuthenticationType(authMethod)
                reduceReduceOtpState { it.copy(isLoading = false) }
            } catch (e: Exception) {
                // Only an exception whose cause is a NetworkError of type InvalidOTP shows the
                // alert and sends the tracking event. Any other failure just clears loading.
                val isInvalidOtp = (e.cause as? NetworkError)?.type == ErrorType.InvalidOTP
                if (isInvalidOtp) {
                    tracking.dispatch(
                        InvalidEmailVerificationCodeEnteredEvent(
                            authMethod = authMethod
                        )
                    )
                }
                reduceReduceOtpState {
                    it.copy(isLoading = false, showInvalidOtpAlert = isInvalidOtp)
                }
            }
        }
    }

    override fun clearOtp() {
        // Empties the entered code together with hiding the invalid-code alert.
        reduceReduceOtpState { dismissInvalidOtp(it) }
    }

    override fun markEmailSentNow() = reduceEmailState { markEmailSent(it) }
    override fun dismissEmailDialog() = reduceEmailState { clearOtpFlags(it) }
    fun setAuthMethod(method: ShareChannel) { authMethod = method }
    override fun trackScreenView() {
        // Dispatches the NonExistingEmail event for the current method.
        tracking.dispatch(NonExistingEmail(authMethod))
    }
    override fun clearEmailError() = reduceEmailState { resetEmailNotFoundAlert(it) }

    override fun onContinue() {
        // With no email apps the email is treated as sent. With two or more, the chooser is shown.
        // With exactly one, that app is launched directly.
        when {
            recipients.isEmpty() -> markEmailSentNow()
            recipients.size > 1 -> reduceEmailState { stageAppSelection(it, recipients) }
            else -> {
                tracking.dispatch(EmailAppOpenedEvent(recipients[0].name))
                reduceEmailState { launchFirstApp(it) }
            }
        }
    }

    override fun selectEmailApp(emailApp: EmailApp) {
        tracking.dispatch(EmailAppOpenedEvent(emailApp.name))
        reduceEmailState { applyEmailAppSelection(it, emailApp) }
    }

    override fun submitEmail() {
        // Captured before launch, so edits made while the request is running are not sent.
        val currentEmail = _emailState.value.email
        viewModelScope.launch {
            reduceEmailState { it.copy(isLoading = true) }
            try {
                val pendingValue = when(authMethod) {
                    ShareChannel.Email -> authSdk.sendEmailOtp(currentEmail, resolveAuthMode())
                    // Nostr uses sendPhoneOtp with the same typed text.
                    ShareChannel.Nostr ->  authSdk.sendPhoneOtp(currentEmail, resolveAuthMode())
                }

                pendingEmail = pendingValue

                if (resolveAuthMode() == AuthMode.Signup) {
                    tracking.dispatch(EmailAddressForSignUpEvent(authMethod))
                }
                // The code screen shows the address the code was sent to.
                reduceReduceOtpState { it.copy(recipient = currentEmail) }
                // Email shows the sent alert and starts the 10-second auto-dismiss. Nostr goes
                // straight to code entry.
                when (authMethod) {
                    ShareChannel.Email -> {
                        reduceEmailState { it.copy(isLoading = false, showEmailSentAlert = true) }
                        observeState()
                    }
                    ShareChannel.Nostr -> reduceEmailState { it.copy(isLoading = false, canNavigateToOtp = true) }
                }
            } catch (e: Exception) {
                // Only a UserNotFoundOnLogin cause shows the not-found alert. Other errors just
                // clear loading, and pendingEmail keeps its earlier value.
                val isNetFlag = (e.cause as? NetworkError)?.type == ErrorType.UserNotFoundOnLogin
                reduceEmailState { it.copy(isLoading = false, showEmailNotFoundAlert = isNetFlag) }
            }
        }
    }


    override fun onOtpEntered(otp: String) {
        reduceReduceOtpState { updateOTP(it, otp) }
    }

    override fun sendEmailLink() {
        // Clears any app launch request and allows navigation to code entry.
        reduceEmailState { showEmailSent(it) }
    }

    override fun sendOtpCode() {
        // A resend sets no loading state and ignores failures. Only a success replaces
        // pendingEmail and sends the resend event.
        val currentEmail = _emailState.value.email
        viewModelScope.launch {
            try {
                val pendingValue = when(authMethod) {
                    ShareChannel.Email -> authSdk.sendEmailOtp(currentEmail, resolveAuthMode())
                    ShareChannel.Nostr ->  authSdk.sendPhoneOtp(currentEmail, resolveAuthMode())
                }

                pendingEmail = pendingValue
                tracking.dispatch(ResendEmailVerificationCodeEvent(authMethod))
            } catch (_: Exception) { }
        }
    }

    /**
     * Read by the next send, which chooses login or sign-up mode, and by signIn, which chooses
     * verifyOtp or signUp.
     */
    fun setLoginMode(mode: AuthState) {
        loginMode = mode
    }
}
