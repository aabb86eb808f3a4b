/*
 * Holds the event-map state: the events from a nearby-events store, the selected cluster, and
 * whether the first camera move has happened. On the first observation it centres the camera on
 * the current user's coordinates, or 0,0 if there are none, and fetches events there. After that
 * it fetches again only when the camera target moves far enough for the zoom level. Results arrive
 * through the store's eventPreviews flow, which init collects, not as return values of
 * fetchEvents.
 */
package app.eventmap

import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.viewModelScope
import app.chat.EventClusterItem
import app.feed.CoordinatesStore
import app.feed.EventPreviewMapList
import app.model2.Coordinates
import app.repository.ChatRepository
import app.ui.common.ReducerViewModel
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.SphericalUtil
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.compose.CameraPositionState
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch
import kotlin.math.exp

class EventsMapViewModel(
    private val sdk: ChatRepository,
) : ReducerViewModel<EventsMapViewState>(
    EventsMapViewState(),
), EventsMapCallbacks {
    /**
     * The camera position of the last fetch caused by a move; while null, the next settled move
     * always fetches.
     */
    private var lastCameraPosition: CameraPosition? = null

    /**
     * Kept so that a new observation cancels the previous one, leaving only one collector on the
     * camera.
     */
    private var cameraJob: Job? = null

    private val coordinatesStore: CoordinatesStore = sdk.createNearbyEventsController()

    init {
        viewModelScope.launch {
            coordinatesStore.eventPreviews.collect { value: EventPreviewMapList ->
                setState { copy(events = value.events) }
            }
        }
    }

    override fun showCluster(cluster: Cluster<EventClusterItem>) {
        setState { copy(selectedCluster = cluster) }
    }

    override fun observeCameraPosition(cameraPositionState: CameraPositionState) {
        cameraJob?.cancel()
        cameraJob = viewModelScope.launch {
            // Because loadedOnce lives in state, later calls on the same view model skip this step
            // and keep the user's current view instead of jumping back.
            if (!currentState.loadedOnce) {
                val user = sdk.getCurrentUser()
                val coordinates = user.coordinates ?: Coordinates(0.0, 0.0)
                val latLng = LatLng(coordinates.latitude, coordinates.longitude)
                cameraPositionState.move(
                    CameraUpdateFactory.newLatLngZoom(
                        latLng,
                        12.0f
                    )
                )
                pushCoordinates(coordinates)
                setState { copy(loadedOnce = true) }
            }
            // debounce waits until the camera has rested for 1 s; drop(1) skips the first settled
            // position, which is usually the one just set; the distinct check ignores changes that
            // alter only bearing or tilt.
            snapshotFlow { cameraPositionState.position }
                .debounce(1000L)
                .drop(1)
                .distinctUntilChanged { old, new -> old.target == new.target && old.zoom == new.zoom }
                .collect { position -> onCameraMoved(position) }
        }
    }

    private fun pushCoordinates(coordinates: Coordinates) {
        coordinatesStore.fetchEvents(coordinates)
    }

    private fun onCameraMoved(cameraPosition: CameraPosition) {
        val last = lastCameraPosition
        if (last == null) {
            val coordinates =
                Coordinates(cameraPosition.target.latitude, cameraPosition.target.longitude)
            pushCoordinates(coordinates)
            lastCameraPosition = cameraPosition
        } else {
            val distance = SphericalUtil.computeDistanceBetween(last.target, cameraPosition.target)
            // The required displacement shrinks as the map is zoomed in
            val zoomFactor = exp(-0.3 * last.zoom) * 200000.0
            if (distance > zoomFactor + 2000.0) {
                val coordinates =
                    Coordinates(cameraPosition.target.latitude, cameraPosition.target.longitude)
                pushCoordinates(coordinates)
                lastCameraPosition = cameraPosition
            }
        }
    }

    override fun navigateBack() {
        setState { copy(selectedCluster = null) }
    }
}
