/*
 * Fetches event previews for given coordinates in the background and publishes the growing list
 * through a state flow. Only events whose ids have not been seen before are appended. Each
 * fetchEvents call starts its own coroutine, and errors are swallowed.
 */
package app.feed

import app.model2.Coordinates
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield

class EventPreviewStore(
    private val sdk: EventApi
) : CoordinatesStore {
    private var loading = MutableStateFlow(false)
    private var eventState = MutableStateFlow(EventPreviewMapList())
    override val eventPreviews: StateFlow<EventPreviewMapList> = eventState
    /**
     * Ids already published; repeated events from later fetches are dropped against this set.
     */
    private var seenIds = hashSetOf<String>()
    private val scope = CoroutineScope(Dispatchers.Default)

    override fun fetchEvents(coordinates: Coordinates) {
        loading.value = true
        scope.launch {
            try {
                yield()
                val result = sdk.fetchEventPreviews(coordinates)
                yield()
                // Fetches can finish in any order, so the lock keeps each filter, mark-seen and
                // append step whole, and no event is lost or added twice.
                synchronized(this@EventPreviewStore) {
                val mappedEvents = result.events.filterNot {
                    it.id in seenIds
                }
                seenIds.addAll(mappedEvents.map { it.id })
                val mergedEvents = eventState.value.events.toMutableList()
                mergedEvents.addAll(mappedEvents)
                eventState.value = EventPreviewMapList(
                    mergedEvents
                )
                }
            } catch (_: Exception) {
            } finally {
                // Runs on success, failure and cancellation alike.
                loading.value = false
            }
        }
    }
}
