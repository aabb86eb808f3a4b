/*
 * Keeps the contact-picker state for building a group chat in a reducer-driven ContactsUiState.
 * `init` launches collectors that copy the connection controller's load state and users into the
 * state, and then it starts an unfiltered search. Contacts are toggled in and out of
 * `selectedContacts` by id. Search-term edits are stored and then searched after a 500 ms
 * debounce, and `onCreateGroupChat` hands the selection to `createGroupFlow`.
 */
package app.chat.contact

import androidx.lifecycle.viewModelScope
import app.analytics.TrackerDispatcher
import app.analytics2.BeginCreatingGroupChatEvent
import app.display.nullIfBlank
import app.model2.Pleb
import app.repository.ChatRepository
import app.ui.common.ReducerViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class CreateGroupViewModel(
    sdk: ChatRepository,
    private val createGroupFlow: CreateGroupFlow,
    tracking: TrackerDispatcher,
) : ReducerViewModel<ContactsUiState>(ContactsUiState()), ContactsViewModel {

    /**
     * Created once for this ViewModel. Both collectors in `init` read it, and every search, retry,
     * page load and cancel goes through it.
     */
    private val searchController = sdk.createConnectionListController()

    private var searchJob: Job? = null

    init {

        viewModelScope.launch {
            searchController.getState().collect {
                reduce { state ->
                    state.copy(loadState = it)
                }
            }
        }

        viewModelScope.launch {
            searchController.getUsers().collect {
                reduce { state ->
                    state.copy(contacts = it.connections.filterIsInstance<Pleb>())
                }
            }
        }

        tracking.dispatch(BeginCreatingGroupChatEvent.INSTANCE)

        searchController.search(null)
    }

    override fun loadContacts(): StateFlow<ContactsUiState> = state

    override fun onContactClicked(user: Pleb) {
        val users = currentState.selectedContacts

        when {
            // Membership is decided by id, so a different Pleb instance with the same id counts as
            // already selected.
            users.any { it.id == user.id } -> {
                val mutableUsers = users.toMutableList()

                // `any` matched above, so `removeAll` always returns true here. It removes every
                // entry with that id.
                val didRemove = mutableUsers.removeAll { it.id == user.id }

                if (didRemove) {
                    reduce { state ->
                        state.copy(selectedContacts = mutableUsers)
                    }
                }
            }

            else -> {
                val mutableUsers = users.toMutableList()
                mutableUsers.add(user)
                // Keeps the first entry for each id, so the list never holds the same id twice.
                val updatedUsers = mutableUsers.distinctBy { it.id }

                reduce { state ->
                    state.copy(selectedContacts = updatedUsers)
                }
            }
        }
    }

    override fun onCreateGroupChat() {
        // Only passes the selection on. The UI state is left unchanged.
        createGroupFlow.selectedUsers = currentState.selectedContacts
    }

    override fun onRetry() {
        // A blank term reloads the unfiltered list. Any other term is searched again at once, with
        // no debounce.
        when (val term = currentState.searchTerm.nullIfBlank()) {
            null -> searchController.search(null)
            else -> search(term, withDebounce = false)
        }
    }

    override fun onLoadMore() {
        searchController.loadNextPage()
    }

    fun stopSearch() {
        searchController.cancel()
    }

    override fun onSearchTermChanged(searchTerm: String) {
        // The raw term is stored before the possibly delayed search, so `onRetry` always sees the
        // latest text.
        reduce { state ->
            state.copy(
                searchTerm = searchTerm
            )
        }

        search(searchTerm)
    }

    @Suppress("SameParameterValue")
    private fun search(
        searchTerm: String,
        withDebounce: Boolean = true,
    ) {
        searchController.cancel()

        // Only the newest term should reach the controller. For example, if "a" and then "ab" are
        // typed within 500 ms, the first job is cancelled during its delay and only "ab" is
        // searched.
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            if (withDebounce) {
                delay(500)
            }

            when (isActive) {
                true -> {
                    // Old results are cleared so they don't show under the new term, and the term
                    // is trimmed before it is sent.
                    reduce { state ->
                        state.copy(
                            contacts = emptyList()
                        )
                    }

                    searchController.search(searchTerm.trim())
                }

                false -> {
                    // No-op
                }
            }
        }
    }
}
