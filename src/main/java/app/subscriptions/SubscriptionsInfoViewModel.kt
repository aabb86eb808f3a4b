/*
 * Backs SubscriptionsInfo. It sends a tracking event for the chosen panel and clears the
 * account-ready alert flag.
 */
package app.subscriptions

import app.analytics.TrackerDispatcher
import app.analytics2.PaidSubscriptionExplanationViewedEvent
import app.ui.common.ReducerViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class SubscriptionsInfoViewModel @Inject constructor(
    private val tracking: TrackerDispatcher
) : ReducerViewModel<SubscriptionsInfoViewState>(SubscriptionsInfoViewState()), SubscriptionsInfoActions {

    /**
     * Each call dispatches one event carrying the zero-based panel position.
     */
    override fun trackPanelSelection(panelPosition: Int) {
        tracking.dispatch(PaidSubscriptionExplanationViewedEvent(panelPosition))
    }

    /**
     * Changes only the alert flag and copies the other state fields unchanged.
     */
    override fun refresh() = setState {
        copy(accountReadyAlertVisible = false)
    }
}
