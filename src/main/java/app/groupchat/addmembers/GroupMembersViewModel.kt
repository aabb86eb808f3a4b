/*
 * Drives the screen for picking contacts to add to a group chat, keeping all UI data in one
 * reducer-managed view state. At construction it subscribes to the connection search controller's
 * loading state and its result list, and to the group chat's state, folding each emission into the
 * view state with reduce, then starts an unfiltered search. Typing stores the term and restarts a
 * debounced search, while submitting searches at once. Tapping a user toggles them in the
 * selection, and syncMembers merges the selected ids with existing members, saves them and sets
 * either navigateBack or showErrorDialog.
 */
package app.groupchat.addmembers

import androidx.lifecycle.viewModelScope
import app.analytics.TrackerDispatcher
import app.analytics2.AddContactsToChatEvent
import app.display.nullIfBlank
import app.feed.DataState
import app.groupchat.GroupChatFlow
import app.model2.GroupChat
import app.model2.Pleb
import app.repository.ChatRepository
import app.ui.common.ReducerViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class GroupMembersViewModel(
    sdk: ChatRepository,
    groupChatFlow: GroupChatFlow,
    private val tracking: TrackerDispatcher
) : ReducerViewModel<GroupChatAddMembersViewState>(GroupChatAddMembersViewState()), GroupMembersActions {

    private val searchController = sdk.createConnectionListController()
    private val groupChat = groupChatFlow.repository
    private var searchJob: Job? = null

    init {
        viewModelScope.launch {
            searchController.getState().collect { newState ->
                reduce { prevState ->
                    prevState.copy(state = newState)
                }
            }
        }

        viewModelScope.launch {
            searchController.getUsers().collect { newState ->
                reduce { prevState ->
                    prevState.copy(users = newState.connections.filterIsInstance<Pleb>())
                }
            }
        }
        viewModelScope.launch {
            // With no repository this collector never runs, so groupChatState keeps its default
            // and syncMembers returns early.
            groupChat?.state?.collect { newState ->
                reduce { prevState ->
                    prevState.copy(groupChatState = newState)
                }
            }
        }
        // A null query loads the initial unfiltered list.
        searchController.search(null)
    }

    override fun addMember(user: Pleb) {
        val selectedUsers = currentState.selectedUsers
        when {
            selectedUsers.any {
                it.id == user.id
            } -> {
                // Already selected: toggle it off
                val selectedList = selectedUsers.toMutableList()
                // Removal matches by id, and state is only reduced when an entry was actually
                // removed.
                if (selectedList.removeAll { it.id == user.id }) {
                    reduce { prevState ->
                        prevState.copy(selectedUsers = selectedList)
                    }
                }
            }

            else -> {
                val selectedList = selectedUsers.toMutableList()
                selectedList.add(user)
                // distinctBy keeps the first entry per id, so a user is never listed twice in the
                // selection.
                val selected: List<Pleb> = selectedList.distinctBy { user ->
                    user.id
                }
                reduce { prevState ->
                    prevState.copy(selectedUsers = selected)
                }
            }
        }
    }

    override fun submitSearch() {
        // When nullIfBlank yields null the unfiltered list is reloaded; otherwise the term is
        // searched immediately, skipping the debounce.
        when (val searchTerm = currentState.searchTerm.nullIfBlank()) {
            null -> {
                searchController.search(null)
            }

            else -> {
                startSearch(searchTerm, withDebounce = false)
            }
        }
    }

    override fun cancelSearch() {
        searchController.cancel()
    }

    override fun loadNext() {
        searchController.loadNextPage()
    }

    override fun dismissDialog() {
        reduce { prevState ->
            prevState.copy(
                navigateBack = false
            )
        }
    }

    override fun onSearchTermChanged(searchTerm: String) {
        reduce { prevState ->
            prevState.copy(
                searchTerm = searchTerm
            )
        }
        startSearch(searchTerm)
    }

    override fun syncMembers() {
        // Saving only proceeds once the chat state is loaded Data; while it is in any other state
        // the call does nothing.
        val chat = (currentState.groupChatState as? DataState.Data<GroupChat>)?.data
            ?: return
        viewModelScope.launch {
            reduce { prevState ->
                prevState.copy(
                    saving = true
                )
            }

            try {
                // Existing member ids come first, then the selected ids, e.g. members [a, b] plus
                // selected [c] give [a, b, c].
                val newMembers = chat.members.map { it.id } +
                    currentState.selectedUsers.map { it.id }
                // An exception thrown here jumps to the catch branch, so tracking and navigateBack
                // only happen after the update returns.
                groupChat?.update(null, newMembers, null, null)
                // Track successful member addition
                tracking.dispatch(AddContactsToChatEvent(currentState.selectedUsers.size))
                reduce { prevState ->
                    prevState.copy(
                        navigateBack = true,
                    )
                }
            } catch (e: Exception) {
                reduce { prevState ->
                    prevState.copy(
                        showErrorDialog = true,
                    )
                }
            } finally {
                // Runs on success and failure alike, so the saving flag is always cleared.
                reduce { prevState ->
                    prevState.copy(
                        saving = false,
                    )
                }
            }
        }
    }

    override fun clearError() {
        reduce { prevState ->
            prevState.copy(
                showErrorDialog = false
            )
        }
    }

    private fun startSearch(searchTerm: String, withDebounce: Boolean = true) {
        // Both the controller's in-flight request and any pending debounce job are cancelled so
        // only the latest term's results arrive.
        searchController.cancel()
        searchJob?.cancel()
        searchJob = this.viewModelScope.launch {
            if (withDebounce) {
                // Each keystroke cancels the previous job, so a search fires only once typing
                // pauses for 500 ms.
                delay(500)
            }
            if (isActive) {
                // Skips the reset and search if a newer call cancelled this job; otherwise the old
                // results are cleared before new ones load.
                reduce { prevState ->
                    prevState.copy(
                        users = emptyList()
                    )
                }
                // The term is trimmed before sending, e.g. "  ann " becomes "ann".
                searchController.search(searchTerm.trim())
            }
        }
    }
}
