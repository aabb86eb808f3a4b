package app.subscriptions

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Actions for previews: the state holds the defaults (no count yet) and never changes.
 */
class PreviewAccountReadyActions : AccountReadyActions {
    override val state: StateFlow<AccountReadyViewState> = MutableStateFlow(AccountReadyViewState())
}
