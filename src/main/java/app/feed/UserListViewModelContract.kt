package app.feed

import app.model2.LoadState
import kotlinx.coroutines.flow.StateFlow

/**
 * The current user's connections, paged and searchable.
 */
interface UserListViewModelContract {
    fun getState(): StateFlow<LoadState>

    fun getUsers(): StateFlow<ConnectionList>

    fun loadNextPage()

    fun search(query: String?)

    fun cancel()
}
