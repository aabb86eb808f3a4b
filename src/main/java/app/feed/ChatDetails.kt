package app.feed

import app.model2.LoadState
import app.model2.Pleb
import kotlinx.coroutines.flow.StateFlow

/**
 * A paged list of users; count is the server's total, known once the first page has arrived.
 */
interface ChatDetails {
    val state: StateFlow<LoadState>
    val recipients: StateFlow<UserList>
    val count: StateFlow<Int?>

    fun reset()

    fun loadNextPage()

    fun cancel()

    fun search(query: String?)

    suspend fun searchAndLoad(query: String?): List<Pleb>

    suspend fun loadNextPageSuspend(): List<Pleb>
}
