package app.subscriptions

import kotlinx.coroutines.flow.StateFlow

/**
 * What the account-ready alert asks of its view model (AccountReadyViewModel): its state, which
 * carries the number of members to show.
 */
interface AccountReadyActions {
    val state: StateFlow<AccountReadyViewState>
}
