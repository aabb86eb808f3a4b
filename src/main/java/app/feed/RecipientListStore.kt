/*
 * Pages through users from a FeedSource and publishes the load state, the collected user list and
 * the total count as state flows. Page 0 fetches fresh coordinates and replaces the list, while
 * later pages reuse those coordinates and append. Each page fills in missing distances from its
 * neighbours, drops ids already seen, then sorts. Launched loads are chained: each cancels and
 * joins the previous job. The suspend variants load in the caller's coroutine instead.
 */
package app.feed

import app.model2.Coordinates
import app.model2.LoadState
import app.model2.Pleb
import app.model2.RelationState
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield

class RecipientListStore(
    private val isLocal: Boolean,
    private val filter: Boolean?,
    private val isFavorite: Boolean,
    private val searchText: String?,
    private val api: FeedSource
) : ChatDetails {
    private var mutableState = MutableStateFlow(LoadState.Idle)
    override val state: StateFlow<LoadState> = mutableState
    private var mutableRecipients = MutableStateFlow(UserList(listOf()))
    override val recipients: StateFlow<UserList> = mutableRecipients
    private var mutableCount = MutableStateFlow<Int?>(null)
    override val count: StateFlow<Int?> = mutableCount
    private val scope = CoroutineScope(Dispatchers.Default)
    private var loadJob: Job? = null
    /**
     * Zero-based number of the page being loaded; a failed later page steps it back so the next
     * request retries it.
     */
    private var page = 0
    private var query: String? = null
    /**
     * Ids already published, so a user repeated across pages appears once; reset replaces it and
     * search clears it.
     */
    private var seenIds = hashSetOf<String>()
    /**
     * Captured when page 0 loads and reused for every later page, so all pages query the same
     * position.
     */
    private var resumeLoad: Coordinates? = null

    /**
     * Cancels without waiting for the running load; count and query keep their last values.
     */
    override fun reset() {
        cancel()
        page = 0
        seenIds = hashSetOf<String>()
        mutableState.value = LoadState.Idle
        mutableRecipients.value = UserList(listOf())
    }

    override fun loadNextPage() {
        val previous = loadJob
        // Stops the previous load and waits for it to end, so only one launched load updates the
        // flows at a time.
        cancel()
        loadJob = scope.launch {
            // page is increased only after the old job ends. A cancelled page-1 load steps page
            // back to 0 before this raises it to 1 again.
            previous?.join()
            page += 1
            loadPage()
        }
    }

    override fun cancel() {
        loadJob?.cancel()
    }

    override fun search(query: String?) {
        this.query = query
        val previous = loadJob
        cancel()
        loadJob = scope.launch {
            previous?.join()
            seenIds.clear()
            page = 0
            loadPage()
        }
    }

    /**
     * Cancels any launched load without waiting for it and keeps seenIds, so users already seen
     * are left out of the result.
     */
    override suspend fun searchAndLoad(query: String?): List<Pleb> {
        this.query = query
        cancel()
        page = 0
        return loadPage()
    }

    /**
     * Returns only this page's new users; an empty list means no new users or a failed load.
     */
    override suspend fun loadNextPageSuspend(): List<Pleb> {
        page += 1
        cancel()
        return loadPage()
    }

    private suspend fun loadPage(): List<Pleb> {
        mutableState.value = if (page == 0) {
            LoadState.Loading
        } else {
            LoadState.LoadingNext
        }
        if (page == 0) {
            mutableCount.value = null
        }
        try {
            if (page == 0) {
                resumeLoad = api.currentCoordinates()
            }
            // Checking for cancellation here and after the request means a cancelled load never
            // publishes a result.
            yield()
            val result = api.fetchUsers(
                resumeLoad,
                isLocal,
                filter,
                isFavorite,
                page,
                query,
                searchText
            )
            yield()
            // Empty is checked before deduplication, so a page holding only seen ids still reports
            // Success.
            mutableState.value = if (result.users.isEmpty()) {
                LoadState.Finished
            } else {
                LoadState.Success
            }
            // Users without a distance take the nearest known distance before them, else after them
            val mappedUsers = result.users.mapIndexed { index, pleb ->
                if (pleb.sortingApproximateDistance == null) {
                    // Example: distances [null, 5, null, null, 8] become [5, 5, 5, 5, 8]. Index 0
                    // takes 5 from the right, and indices 2 and 3 take 5 from the left. Neighbours
                    // are read from the original list, and an all-null page stays null.
                    val leftValue = result.users.subList(0, index).findLast {
                        it.sortingApproximateDistance != null
                    }?.sortingApproximateDistance
                    val rightValue = result.users.subList(index + 1, result.users.size)
                        .find { it.sortingApproximateDistance != null }?.sortingApproximateDistance
                    val assignedDistance = leftValue ?: rightValue
                    pleb.copy(sortingApproximateDistance = assignedDistance)
                } else {
                    pleb
                }
            }
            val deduped = mappedUsers.filterNot { it.id in seenIds }
            // compareBy puts null distances first and breaks ties by sortingRandomIndex. Sorting
            // covers this page only, and later pages are appended, not merged.
            val sorted = deduped.sortedWith(
                compareBy({ it.sortingApproximateDistance }, { it.sortingRandomIndex })
            )
            seenIds.addAll(sorted.map { it.id })
            val list = if (page == 0) {
                sorted
            } else {
                mutableRecipients.value.users + sorted
            }
            mutableRecipients.value = UserList(list)
            if (page == 0) {
                // The total count comes from page 0 only.
                mutableCount.value = result.count.toInt()
            }
            return sorted
        } catch (e: Exception) {
            // A cancelled load leaves the Loading or LoadingNext state in place instead of
            // Failure.
            if (e !is CancellationException) {
                mutableState.value = LoadState.Failure
            }
            if (page > 0) {
                page -= 1
            }
            return listOf()
        }
    }

    /**
     * Clears the new-member flag (isNew) of one listed user. An unknown id changes nothing.
     */
    fun resetRecipient(userId: String) {
        val newRecipients = mutableRecipients.value.users.toMutableList()
        val userIndex = newRecipients.indexOfFirst {
            it.id == userId
        }
        if (userIndex == -1) {
            return
        }
        newRecipients[userIndex] = newRecipients[userIndex].copy(isNew = false)
        // Publishes a new list instead of editing the current one, because the flow emits only
        // when the value differs.
        mutableRecipients.value = mutableRecipients.value.copy(users = newRecipients)
    }

    /**
     * Removes every user with this id; the first pass on a throwaway copy only checks for a match,
     * so an unknown id leaves the flow untouched.
     */
    fun removeRecipient(userId: String) {
        val userIndex = mutableRecipients.value.users
            .toMutableList()
            .removeAll { user ->
                user.id == userId
            }
        if (userIndex == false) {
            return
        }
        mutableRecipients.value =
            mutableRecipients.value.copy(
                users = mutableRecipients.value.users
                    .toMutableList()
                    .also {
                        it.removeAll { user ->
                            user.id == userId
                        }
                    }
            )
    }

    /**
     * Replaces the relation state of the first user with this id; an unknown id changes nothing.
     */
    fun assignConnection(userId: String, connection: RelationState) {
        val newRecipients = mutableRecipients.value.users.toMutableList()
        val userIndex = newRecipients.indexOfFirst {
            it.id == userId
        }
        if (userIndex == -1) {
            return
        }
        newRecipients[userIndex] = newRecipients[userIndex].copy(connection = connection)
        mutableRecipients.value = mutableRecipients.value.copy(users = newRecipients)
    }
}
