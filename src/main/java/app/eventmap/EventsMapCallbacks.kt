package app.eventmap

import app.chat.EventClusterItem
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.compose.CameraPositionState
import kotlinx.coroutines.flow.StateFlow

/**
 * What the events map screen asks of its view model.
 */
interface EventsMapCallbacks {
    val state: StateFlow<EventsMapViewState>

    fun showCluster(cluster: Cluster<EventClusterItem>)

    fun observeCameraPosition(cameraPositionState: CameraPositionState)

    fun navigateBack()
}
