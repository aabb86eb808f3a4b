/*
 * Runs a paged event search whose filters are fixed from the EventFilter at construction, and
 * publishes the load state, the accumulated list and the total count as StateFlows. Every path
 * goes through fetchPage, which queries the SDK for the current pageIndex, drops IDs already in
 * seenIds, may re-sort the page, and then either replaces the list or appends to it. search and
 * searchAndWait rewind to page 0 and clear seenIds, while loadNext and loadNextAndWait advance the
 * page first. The plain variants launch on a Default scope, and the Wait variants run in the
 * caller's coroutine and return only that page's new items.
 */
package app.feed

import app.model2.EventPreview
import app.model2.LoadState
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Répond au comportement défini dans SearchController2
 */
class SearchPaginator(
    private val sdk: SearchSdk,
    private val type: EventFilter,
) : SearchController2 {
    /**
     * Goes to Loading for page 0 or LoadingNext for later pages, then to Success, to Finished on
     * an empty page, or to Failure on an error.
     */
    private val state = MutableStateFlow(LoadState.Idle)
    override fun getState(): StateFlow<LoadState> = state

    private val items = MutableStateFlow(EventPreviewList())
    override fun getItems(): StateFlow<EventPreviewList> = items

    /**
     * Null while page 0 loads, then set from the first page's response count.
     */
    private val count = MutableStateFlow<Int?>(null)
    override fun getCount(): StateFlow<Int?> = count

    // Set d'IDs pour déduplication
    private val seenIds = mutableSetOf<String>()

    /**
     * Built once from type; search changes only the query text, and fetchPage fills in coordinates
     * and createdById. For example, MyPublished gives kind null, sort CreatedAtDesc and mineOnly
     * true.
     */
    private var query = EventListFilters(
        kind = when (type) {
            is EventFilter.HomeNearby, EventFilter.Upcoming, EventFilter.Search,
            is EventFilter.CreatedBy,
            is EventFilter.Nearby,
            EventFilter.Conferences,
            is EventFilter.Geofence,
            -> EventKind.Upcoming

            EventFilter.MyPublished -> null
        },
        sort = when (type) {
            is EventFilter.HomeNearby, is EventFilter.Nearby, EventFilter.Search -> SortOrder.Distance
            EventFilter.Upcoming, is EventFilter.CreatedBy, is EventFilter.Geofence, EventFilter.Conferences -> SortOrder.StartDateAsc
            EventFilter.MyPublished -> SortOrder.CreatedAtDesc
        },
        published = true,
        mineOnly = when (type) {
            EventFilter.MyPublished -> true
            else -> false
        },
        createdById = (type as? EventFilter.CreatedBy)?.id,
        geofenceId = (type as? EventFilter.Geofence)?.id,
        conferences = when (type) {
            EventFilter.Conferences -> true
            // Upcoming and Nearby exclude conferences outright, while the other non-conference
            // types leave the field null so it does not filter.
            EventFilter.Upcoming, is EventFilter.Nearby -> false
            else -> null
        },
        startsBefore = when (type) {
            is EventFilter.Nearby -> type.startsBefore
            is EventFilter.HomeNearby -> type.startsBefore
            else -> null
        }
    )

    private val scope = CoroutineScope(Dispatchers.Default)
    private var loadJob: Job? = null
    private var pageIndex: Int = 0

    /**
     * Clears the page, the dedup set and the list, but leaves count as it is.
     */
    override fun reset() {
        cancel()
        pageIndex = 0
        seenIds.clear()
        state.value = LoadState.Idle
        items.value = EventPreviewList(emptyList())
    }

    /**
     * Incremented before launching so fetchPage requests the following page; after page 0 has
     * loaded, this asks for page 1.
     */
    override fun loadNext() {
        pageIndex++
        cancel()
        loadJob = scope.launch { fetchPage() }
    }

    override fun cancel() {
        loadJob?.cancel()
    }

    override fun search(query: String?) {
        this.query = this.query.copy(
            query = query
        )
        cancel()
        pageIndex = 0
        seenIds.clear()
        loadJob = scope.launch { fetchPage() }
    }

    override suspend fun searchAndWait(query: String?): List<EventPreview> {
        this.query = this.query.copy(query = query)
        cancel()
        pageIndex = 0
        seenIds.clear()
        return fetchPage()
    }

    override suspend fun loadNextAndWait(): List<EventPreview> {
        pageIndex++
        cancel()
        return fetchPage()
    }

    private suspend fun fetchPage(): List<EventPreview> {
        state.value = if (pageIndex == 0) LoadState.Loading else LoadState.LoadingNext
        if (pageIndex == 0) count.value = null

        try {
            if (pageIndex == 0) {
                // Coordinates are refreshed only on page 0, so later pages continue from the same
                // location.
                this.query = this.query.copy(coordinates = sdk.currentCoordinates())
            }

            // When mineOnly is set, the user ID is resolved once and then kept in query for later
            // pages.
            if (query.mineOnly && query.createdById == null) {
                query = this.query.copy(createdById = sdk.currentUserId())
            }

            // These yields give a cancel() the chance to stop the load before the request and
            // before the results are applied.
            yield()
            val newResponse = sdk.fetchEvents(pageIndex, query)
            yield()

            // An empty page marks Finished even if earlier pages loaded.
            state.value = if (newResponse.events.isEmpty()) {
                LoadState.Finished
            } else {
                LoadState.Success
            }

            // Déduplication
            var newItems = newResponse.events.filter { !seenIds.contains(it.id) }

            // The re-sort applies only within this page, by approximate distance and then start
            // date; items from earlier pages keep their order.
            if (query.sort == SortOrder.Distance) {
                newItems =
                    newItems.sortedWith(compareBy({ it.approximateDistance }, { it.startDate }))
            }

            seenIds.addAll(newItems.map { it.id })

            // Page 0 replaces the list, and later pages append to the current value.
            val fullList = if (pageIndex == 0) {
                newItems // reset
            } else {
                items.value.events.toMutableList().apply {
                    addAll(newItems)
                }
            }

            items.value = EventPreviewList(fullList)

            if (pageIndex == 0) {
                count.value = newResponse.count.toInt()
            }

            return newItems
        } catch (e: Exception) {
            // A cancellation leaves the state at Loading or LoadingNext instead of Failure.
            if (e !is CancellationException) {
                state.value = LoadState.Failure
            }
            // Rolls the index back, so if page 2 fails, pageIndex returns to 1 and the next
            // loadNext asks for page 2 again.
            if (pageIndex > 0) {
                pageIndex--
            }
            return emptyList()
        }
    }

    fun updateEventById(eventId: String) {
        val events = items.value.events.toMutableList()
        val idx = events.indexOfFirst { it.id == eventId }

        // Only the first entry with that ID is updated.
        if (idx != -1) {
            // Only clears isNew; the event's other fields are unchanged.
            events[idx] = events[idx].copy(isNew = false)
            items.value = items.value.copy(events = events)
        }
    }

    fun onEventUpdated(event: EventPreview) {
        // A published change in the MyPublished feed triggers a fresh search from page 0.
        if (type == EventFilter.MyPublished && event.published) {
            search()
        }
    }

    fun removeEvent(eventId: String) {
        val current = items.value.events.toMutableList()
        // Every entry with that ID is removed, but seenIds still holds the ID, so it stays
        // filtered out of later pages.
        val removed = current.removeAll { it.id == eventId }
        if (removed) {
            items.value = items.value.copy(events = current)
        }
    }

    fun replaceEvent(event: EventPreview) {
        val current = items.value.events.toMutableList()
        val idx = current.indexOfFirst { it.id == event.id }
        // An event not already in the list is ignored instead of added.
        if (idx != -1) {
            current[idx] = event
            items.value = items.value.copy(events = current)
        }
    }
}
