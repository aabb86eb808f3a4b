package app.ui.connections

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

import model.User

/**
 * No-op ConnectionsActions. Every callback is ignored, and each uiState call returns a new flow
 * holding the default ConnectionsUiState.
 */
class NoopConnectionsActions : ConnectionsActions {
    override fun uiState(): StateFlow<ConnectionsUiState> {
        return MutableStateFlow(ConnectionsUiState())
    }

    override fun onSearchTermChanged(searchTerm: String) {}

    override fun refresh() {}

    override fun loadNextPage() {}

    override fun onChatNavigated() {}

    override fun onUserSelect(user: User) {}

}
