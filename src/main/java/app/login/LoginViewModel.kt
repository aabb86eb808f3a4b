package app.login

import androidx.lifecycle.viewModelScope
import app.billing.ChatSession
import app.billing.Syncable
import app.billing.SubscriptionManager
import app.billing.UserPropertiesSync
import app.model2.Coordinates
import app.repository.ChatRepository
import app.settings3.SettingsRepository
import app.ui.common.ReducerViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * Runs three independent collectors in viewModelScope, which stop when the ViewModel is cleared.
 */
class LoginViewModel(
    private val sdk: ChatRepository,
    private val membershipManager: SubscriptionManager,
    private val chatManager: ChatSession,
    private val analyticsManager: UserPropertiesSync,
    private val settingsRepository: SettingsRepository,
    private val locationDetector: Syncable
) : ReducerViewModel<LoginViewState>(LoginViewState()) {

    init {
        // Check authentication status
        viewModelScope.launch {
            // Give the session time to become ready before observing the user
            if (!sdk.isLoggedIn()) {
                // Waits a fixed six seconds once without rechecking readiness. A ready session
                // starts collecting at once.
                delay(6000)
            }
            sdk.names.collect { user ->
                val loginState = when {
                    // Checks run in order, so a user missing both survey and subscription gets
                    // SurveyRequired.
                    user == null -> LoginState.Unauthenticated
                    else -> if (!user.surveyCompleted) LoginState.SurveyRequired
                    else {
                        // Check if our User has a Subscription
                        if (user.subscription == null) LoginState.SubscriptionRequired
                        else LoginState.Authenticated
                    }
                }
                setState { copy(loginState = loginState) }
            }
        }

        // Sync location to user - handle authorization first
        viewModelScope.launch {
            // A stored device location means location access was granted; the tracker is started
            // when that changes, not on repeated equal values.
            sdk.names.map { it?.deviceCoordinates != null }
                .distinctUntilChanged()
                .collect { authorized ->
                    if (authorized) {
                        // A failed refresh is dropped so this collector keeps receiving permission
                        // changes.
                        try {
                            locationDetector.start()
                        } catch (e: Exception) {
                            // Handle exception silently
                        }
                    }
                }
        }

        // Sync location to user - handle state changes
        viewModelScope.launch {
            // States without a location value are skipped.
            locationDetector.getState().collect { state ->
                state.getOrNull()?.let { location ->
                    try {
                        // Any failure here is dropped so later location states are still handled.
                        val user = sdk.getCurrentUser()
                        val coordinates = Coordinates(location.latitude, location.longitude)
                        // Merchants and other users store coordinates through separate calls.
                        if (user.merchant) {
                            sdk.saveLocation(coordinates)
                        } else {
                            sdk.updateLocation(coordinates)
                        }
                    } catch (e: Exception) {
                        // Handle exception silently
                    }
                }
            }
        }
    }
}
