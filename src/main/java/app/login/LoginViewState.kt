package app.login

import app.ui.common.ViewState

/**
 * loginState stays Unknown until the user flow first emits.
 */
data class LoginViewState(
    val loginState: Launcher = Launcher.Unknown
) : ViewState {
    override fun toString(): String = "RootViewState(loginState=$loginState)"
}
