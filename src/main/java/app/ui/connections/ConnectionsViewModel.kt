/*
 * Drives a connections screen. The two collectors in init copy the controller's load state and
 * user list into the reduced view state, and the initial search(null) requests the list with no
 * search term. A typed search stores the raw term, cancels the controller and any pending job,
 * then starts a debounced search. retry repeats the current search without the delay.
 * onUserUpdated sets a channel id to navigate to, which clearNavigation resets once it has been
 * handled.
 */
package app.ui.connections

import androidx.lifecycle.viewModelScope
import app.display.nullIfBlank
import app.feed.ConnectionList
import app.model2.LoadState
import app.model2.Pleb
import app.model2.RelationState
import app.repository.ChatRepository
import app.ui.common.ReducerViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class ConnectionsViewModel(sdk: ChatRepository) : ReducerViewModel<ConnectionsViewState>(
    initialState = ConnectionsViewState()
), ConnectionsActions {

    /**
     * Holds the pending debounced search so that a newer search can cancel it.
     */
    private var searchJob: Job? = null
    /**
     * One controller is shared by every action here, and its cancel stops whatever search or page
     * load it is running.
     */
    private val userRepository = sdk.createConnectionListController()

    init {
        viewModelScope.launch {
            userRepository.getState().collect { loadState ->
                reduce(withState(loadState))
            }
        }
        viewModelScope.launch {
            userRepository.getUsers().collect { connections ->
                reduce(withChannelId(connections))
            }
        }
        userRepository.search(null)
    }

    // Re-runs the current search, or reloads the full list when no term is set.
    override fun retry() {
        val searchTerm = currentState.searchTerm.nullIfBlank()
        if (searchTerm != null) {
            // A retry skips the 500 ms debounce and searches again at once.
            performSearch(searchTerm, withDebounce = false)
        } else {
            userRepository.search(null)
        }
    }

    override fun loadNextPage() {
        userRepository.loadNextPage()
    }

    override fun stop() {
        userRepository.cancel()
    }

    override fun search(searchTerm: String) {
        reduce(withSearchTerm(searchTerm))
        performSearch(searchTerm)
    }

    override fun clearNavigation() {
        reduce(withoutNavigateChannelId())
    }

    override fun onUserUpdated(user: Pleb) {
        // Only established connections and received requests yield a channel id; any other
        // relation sets the navigation target to null.
        val channelId = when (user.connection) {
            is RelationState.Established -> user.connection.id
            is RelationState.RequestReceived -> user.connection.id
            else -> null
        }
        reduce(withNavigateChannelId(channelId))
    }

    private fun withState(state: LoadState): ConnectionsViewState.(ConnectionsViewState) -> ConnectionsViewState = {
        copy(state = state)
    }

    private fun withSearchTerm(searchTerm: String): ConnectionsViewState.(ConnectionsViewState) -> ConnectionsViewState = {
        copy(searchTerm = searchTerm)
    }

    private fun withChannelId(connections: ConnectionList): ConnectionsViewState.(ConnectionsViewState) -> ConnectionsViewState = {
        copy(users = connections.connections.filterIsInstance<Pleb>())
    }

    private fun withEmptyUsers(): ConnectionsViewState.(ConnectionsViewState) -> ConnectionsViewState = {
        copy(users = emptyList())
    }

    private fun withNavigateChannelId(channelId: String?): ConnectionsViewState.(ConnectionsViewState) -> ConnectionsViewState = {
        copy(navigateToChatWithChannelId = channelId)
    }

    private fun withoutNavigateChannelId(): ConnectionsViewState.(ConnectionsViewState) -> ConnectionsViewState = {
        copy(navigateToChatWithChannelId = null)
    }

    private fun performSearch(searchTerm: String, withDebounce: Boolean = true) {
        userRepository.cancel()
        // Cancelling the previous job means that only the last term typed within 500 ms is
        // searched; typing "a" then "ab" quickly searches only "ab".
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            if (withDebounce) {
                delay(500L)
            }
            // Skips the search if this job was cancelled after its delay ended.
            if (isActive) {
                // Clears the old results before the new search runs, so matches for the previous
                // term aren't shown under the new one.
                reduce(withEmptyUsers())
                // The controller gets the trimmed term, while the state keeps the text exactly as
                // typed.
                userRepository.search(searchTerm.trim())
            }
        }
    }
}
