/*
 * Loads users page by page from the fetcher in main-thread coroutines and exposes the load state
 * and the accumulated list as state flows. search restarts at page zero and loadNextPage advances
 * the page, and both go through load, which first cancels any running fetch. Page zero replaces
 * the list, while later pages append and drop repeated ids. removeUser and updateConnection edit
 * the current list without reloading.
 */
package app.feed

import app.model2.LoadState
import app.model2.Pleb
import app.model2.RelationState
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class UserListViewModel(
    private val sdk: ConnectionsFetcher
) : UserListViewModelContract {

    private val state = MutableStateFlow(LoadState.Idle)
    private val users = MutableStateFlow(ConnectionList())
    private val scope = CoroutineScope(Dispatchers.Main)
    private var job: Job? = null
    /**
     * Zero-based page last requested; load's catch steps it back, so the next loadNextPage asks
     * for the same page again.
     */
    private var page = 0
    /**
     * Kept so that later pages repeat the most recent search.
     */
    private var query: String? = null

    override fun getState(): StateFlow<LoadState> {
        return state
    }

    override fun getUsers(): StateFlow<ConnectionList> {
        return users
    }

    override fun loadNextPage() {
        page++
        load()
    }

    override fun search(query: String?) {
        this.query = query
        page = 0
        load()
    }

    override fun cancel() {
        job?.cancel()
    }

    private fun load() {
        // Cancelling first leaves only the newest request able to publish results.
        cancel()
        job = scope.launch {
            state.value = when (page) {
                0 -> LoadState.Loading
                else -> LoadState.LoadingNext
            }
            try {
                val newUsers = sdk.fetchUsers(page, query)
                // Checked after the suspending fetch so that a job cancelled meanwhile writes
                // nothing.
                if (isActive) {
                    // An empty page means the end, but the list is still rebuilt.
                    state.value = when (newUsers.isEmpty()) {
                        true -> LoadState.Finished
                        false -> LoadState.Success
                    }
                    // a fresh list instance gets a new id
                    users.value = ConnectionList(
                        connections = when (page) {
                            0 -> newUsers
                            else -> (users.value.connections.toMutableList().apply {
                                addAll(newUsers)
                            }.distinctBy { it.id })
                        }
                    )
                }
            } catch (e: Exception) {
                // Cancellation is not reported as a failure.
                if (e !is CancellationException) {
                    state.value = LoadState.Failure
                }
                // This runs for any exception, cancellation included, and never takes the page
                // below zero.
                if (page > 0) {
                    --page
                }
            }
        }
    }

    private fun matchesUserId(userId: String, userToCheck: Pleb) = (userToCheck.id == userId)

    fun removeUser(userId: String) {
        val newUserList = users.value.connections.toMutableList()
        // removeAll returns true only when something matched, so collectors see a new value only
        // after a real removal.
        if (newUserList.removeAll { matchesUserId(userId, it) }) {
            users.value = users.value.copy(connections = newUserList)
        }
    }

    fun updateConnection(userId: String, connection: RelationState) {
        val newUserList = users.value.connections.toMutableList()
        // Only the first matching user changes; an unknown id leaves the list as it is.
        val index = newUserList.indexOfFirst { matchesUserId(userId, it) }
        if (index != -1) {
            newUserList[index] = newUserList[index].copy(connection = connection)
            users.value = users.value.copy(connections = newUserList)
        }
    }
}
