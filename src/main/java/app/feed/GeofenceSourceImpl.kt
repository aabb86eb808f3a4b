package app.feed

import app.model2.Coordinates
import app.model2.Geofence
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * A new load cancels the one still running, so the last position asked for wins. A failed load
 * keeps the geofences already published.
 */
class GeofenceSourceImpl(private val fetcher: GeofenceFetcher) : GeofenceSource {
    private val mutableFlow = MutableStateFlow(GeofenceList())
    override val flow: StateFlow<GeofenceList> = mutableFlow

    override val geofences: List<Geofence>
        get() = mutableFlow.value.geofences

    private val scope = CoroutineScope(Dispatchers.Default)
    private var job: Job? = null

    override fun load(coordinates: Coordinates) {
        job?.cancel()
        job = scope.launch {
            try {
                mutableFlow.value = GeofenceList(fetcher.fetchGeofences(coordinates))
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                e.printStackTrace()
            }
        }
    }
}
