package app.login

import app.ui.common.ViewState

/**
 * loginState stays Unknown until the user flow first emits.
 */
data class LoginViewState(
    val loginState: LoginState = LoginState.Unknown
) : ViewState {
    override fun toString(): String = "RootViewState(loginState=$loginState)"
}

/**
 * Where the start sends the user: the splash waits on Unknown; then sign-in, the survey, the
 * paywall or the main screen, in that order of checks.
 */
enum class LoginState { Unknown, Unauthenticated, SurveyRequired, SubscriptionRequired, Authenticated }
