package app.ui.connections

import app.model2.Pleb
import kotlinx.coroutines.flow.StateFlow

/**
 * What the connections screen reads and calls, so it runs on ConnectionsViewModel or a no-op
 * stand-in.
 */
interface ConnectionsActions {
    val state: StateFlow<ConnectionsViewState>

    fun retry()

    fun loadNextPage()

    fun stop()

    fun search(searchTerm: String)

    fun clearNavigation()

    fun onUserUpdated(user: Pleb)
}
