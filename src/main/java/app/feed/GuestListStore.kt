package app.feed

import app.model2.LoadState
import kotlinx.coroutines.flow.StateFlow

/**
 * Nearby users and events in one list ordered by distance.
 */
interface GuestListStore {
    val state: StateFlow<LoadState>
    val items: StateFlow<NearbyList>

    fun start()

    fun restart()
}
