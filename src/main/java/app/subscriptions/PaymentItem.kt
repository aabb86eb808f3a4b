package app.subscriptions

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Actions for previews of the subscriptions info screen: the state starts at the defaults, refresh
 * hides the account-ready alert as the view model does, and nothing is tracked.
 */
class PaymentItem : SubscriptionsInfoActions {
    private val mutableState = MutableStateFlow(SubscriptionsInfoViewState())
    override val state: StateFlow<SubscriptionsInfoViewState> = mutableState

    override fun trackPanelSelection(panelPosition: Int) {}

    override fun refresh() {
        mutableState.value = mutableState.value.copy(accountReadyAlertVisible = false)
    }
}
