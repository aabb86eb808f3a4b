package app.ui.connections

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

import app.model2.Pleb

/**
 * No-op ConnectionsActions. Every callback is ignored, and each state read returns a new flow
 * holding the default ConnectionsViewState.
 */
class NoopConnectionsActions : ConnectionsActions {
    override val state: StateFlow<ConnectionsViewState>
        get() = MutableStateFlow(ConnectionsViewState())

    override fun search(searchTerm: String) {}

    override fun retry() {}

    override fun loadNextPage() {}

    override fun clearNavigation() {}

    override fun stop() {}

    override fun onUserUpdated(user: Pleb) {}

}
