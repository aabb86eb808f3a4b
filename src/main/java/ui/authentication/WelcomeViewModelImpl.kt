/*
 * Backs the welcome screen. It sends analytics events for sign-up and log-in taps and toggles a
 * privacy alert flag through ReducerViewModel's reduce, starting from a default WelcomeViewState.
 */
package ui.authentication

import app.analytics.TrackerDispatcher
import app.analytics2.PrivacyProtectedViewedEvent
import app.analytics2.StartLogInEvent
import app.analytics2.StartSignUpEvent
import app.ui.common.ReducerViewModel

class WelcomeViewModelImpl(
    private val tracking: TrackerDispatcher
) : WelcomeViewModel, ReducerViewModel<WelcomeViewState>(WelcomeViewState()) {
    override fun onSignUpClick() {
        tracking.dispatch(StartSignUpEvent.INSTANCE)
    }

    override fun onLogInClick() {
        tracking.dispatch(StartLogInEvent.INSTANCE)
    }

    override fun hidePrivacyAlert() {
        reduce { withPrivacyAlertHidden(this) }
    }

    override fun showPrivacyAlert() {
        // Only showing the alert is tracked; hiding it updates state without dispatching any
        // event.
        tracking.dispatch(PrivacyProtectedViewedEvent.INSTANCE)
        reduce { withPrivacyAlertShown(this) }
    }

    /**
     * copy keeps every other state field unchanged and changes only the alert flag.
     */
    private fun withPrivacyAlertHidden(state: WelcomeViewState): WelcomeViewState {
        return state.copy(isPrivacyAlertShown = false)
    }

    private fun withPrivacyAlertShown(state: WelcomeViewState): WelcomeViewState {
        return state.copy(isPrivacyAlertShown = true)
    }
}
