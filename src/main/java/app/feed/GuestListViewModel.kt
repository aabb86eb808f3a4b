/*
 * Builds one feed that merges users and events from two paged sources, ordered by approximate
 * distance. start and restart launch a coroutine that fetches from both sources in parallel and
 * buffers the results in two deques. While both deques hold items, it moves them into the
 * published list, and the leftovers wait for the next load unless a source is finished. The
 * remaining methods edit the published list by id and republish it.
 */
package app.feed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import app.model2.AppEvent
import app.model2.EventPreview
import app.model2.LoadState
import app.model2.Pleb
import app.model2.RelationState

class GuestListViewModel(
    private val userListRepository: ChatDetails,
    private val eventsRepository: SearchController2
) : GuestListStore {
    /**
     * Idle only before the first load and after reset; launchLoad reads it to choose between
     * Loading and LoadingNext.
     */
    private val _state = MutableStateFlow(LoadState.Idle)
    override val state: StateFlow<LoadState> get() = _state
    private val _items = MutableStateFlow(NearbyList())
    override val items: StateFlow<NearbyList> get() = _items
    private val scope = CoroutineScope(Dispatchers.Main)
    private var job: Job? = null
    /**
     * Fetched users not yet placed in the list; they are kept across loads so the merge can resume
     * where it stopped.
     */
    private val users = ArrayDeque<Pleb>()
    private val events = ArrayDeque<EventPreview>()

    /**
     * Begins a fresh feed: both sources and buffers are reset before the first load.
     */
    override fun start() {
        reset()
        launchLoad()
    }

    /**
     * Cancels any running load and starts another that appends to the current list instead of
     * clearing it.
     */
    override fun restart() {
        cancelLoad()
        launchLoad()
    }

    private fun launchLoad() {
        job = scope.launch {
            _state.value = if (_state.value == LoadState.Idle) {
                LoadState.Loading
            } else {
                LoadState.LoadingNext
            }
            // A source gets its first search when Idle, and is paged again only when its buffer is
            // empty and it isn't finished.
            val usersDeferred = async {
                if (userListRepository.state.value == LoadState.Idle) {
                    userListRepository.searchAndLoad(null)
                } else if (users.isNotEmpty() || userListRepository.state.value == LoadState.Finished) {
                    emptyList()
                } else {
                    userListRepository.loadNextPageSuspend()
                }
            }
            val eventsDeferred = async {
                if (eventsRepository.getState().value == LoadState.Idle) {
                    eventsRepository.searchAndWait(null)
                } else if (events.isNotEmpty() || eventsRepository.getState().value == LoadState.Finished) {
                    emptyList()
                } else {
                    eventsRepository.loadNextAndWait()
                }
            }

            val loadedUsers = usersDeferred.await()
            val loadedEvents = eventsDeferred.await()

            users.addAll(loadedUsers)
            events.addAll(loadedEvents)

            val nearbyItems = _items.value.nearbyItems.toMutableList()

            // Interleave users and events by ascending distance while both have pending items
            while (users.isNotEmpty() && events.isNotEmpty()) {
                // A missing distance counts as 0, so such items go first.
                val nextUserDistance = users.first().sortingApproximateDistance ?: 0
                val nextEventDistance = events.first().approximateDistance ?: 0

                // Ties go to the user; users at 1 and 5 with an event at 3 give User 1, then Event
                // 3, and user 5 stays buffered for the next load.
                if (nextUserDistance <= nextEventDistance) {
                    nearbyItems.add(
                        AppEvent.User2(users.removeFirst())
                    )
                } else {
                    nearbyItems.add(
                        AppEvent.Event(events.removeFirst())
                    )
                }
            }

            // Finished only once both sources are finished; otherwise Success.
            _state.value = if (userListRepository.state.value == LoadState.Finished &&
                eventsRepository.getState().value == LoadState.Finished
            ) {
                LoadState.Finished
            } else {
                LoadState.Success
            }

            // Once a source is exhausted, the leftovers of both are appended as they are
            if (userListRepository.state.value == LoadState.Finished ||
                eventsRepository.getState().value == LoadState.Finished
            ) {
                // If users are finished and events at 4 and 9 are still buffered, they are
                // appended in buffer order after the merged part.
                nearbyItems.addAll(users.map { AppEvent.User2(it) })
                nearbyItems.addAll(events.map { AppEvent.Event(it) })
                users.clear()
                events.clear()
            }

            _items.value = NearbyList(nearbyItems)
        }
    }

    fun cancelLoad() {
        job?.cancel()
    }

    /**
     * Clears isNew on the first user item with this id; the list is republished only when one is
     * found.
     */
    fun resetUser(userId: String) {
        val nearbyItems = _items.value.nearbyItems.toMutableList()
        val index = nearbyItems.indexOfFirst { it is AppEvent.User2 && it.pleb.id == userId }
        if (index != -1) {
            val item = nearbyItems[index]
            if (item is AppEvent.User2) {
                nearbyItems[index] = item.copy(pleb = item.pleb.copy(isNew = false))
                _items.value = _items.value.copy(nearbyItems = nearbyItems)
            }
        }
    }

    /**
     * Also drops the event from the buffer so a later load won't place it in the list.
     */
    fun removeEvent(eventId: String) {
        events.removeAll { it.id == eventId }
        val nearbyItems = _items.value.nearbyItems.toMutableList()
        val elementsRemoved = nearbyItems.removeAll { it is AppEvent.Event && it.event.id == eventId }
        if (elementsRemoved) {
            _items.value = _items.value.copy(nearbyItems = nearbyItems)
        }
    }

    /**
     * Same as removeEvent, for users in both the buffer and the list.
     */
    fun removeUser(userId: String) {
        users.removeAll { it.id == userId }
        val nearbyItems = _items.value.nearbyItems.toMutableList()
        val elementsRemoved = nearbyItems.removeAll { it is AppEvent.User2 && it.pleb.id == userId }
        if (elementsRemoved) {
            _items.value = _items.value.copy(nearbyItems = nearbyItems)
        }
    }

    /**
     * Returns both sources and this store to Idle, so the next load issues new searches instead of
     * paging.
     */
    fun reset() {
        cancelLoad()
        users.clear()
        events.clear()
        userListRepository.reset()
        eventsRepository.reset()
        _state.value = LoadState.Idle
        _items.value = NearbyList(emptyList())
    }

    /**
     * Same lookup as resetUser, but replaces the user's connection state.
     */
    fun setUserConnection(userId: String, connection: RelationState) {
        val nearbyItems = _items.value.nearbyItems.toMutableList()
        val index = nearbyItems.indexOfFirst { it is AppEvent.User2 && it.pleb.id == userId }
        if (index != -1) {
            val item = nearbyItems[index]
            if (item is AppEvent.User2) {
                nearbyItems[index] = item.copy(pleb = item.pleb.copy(connection = connection))
                _items.value = _items.value.copy(nearbyItems = nearbyItems)
            }
        }
    }
}
