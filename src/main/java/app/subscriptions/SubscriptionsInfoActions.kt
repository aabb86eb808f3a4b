package app.subscriptions

import kotlinx.coroutines.flow.StateFlow

/**
 * What the subscriptions info screen asks of its view model (SubscriptionsInfoViewModel): its
 * state, the tracking of the panel shown when the button is tapped, and the alert's dismissal.
 */
interface SubscriptionsInfoActions {
    val state: StateFlow<SubscriptionsInfoViewState>

    fun trackPanelSelection(panelPosition: Int)

    fun refresh()
}
