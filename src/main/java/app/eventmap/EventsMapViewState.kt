/*
 * Map screen state holding a loaded flag, the event previews and the selected cluster; eventItems
 * builds fresh EventClusterItem wrappers on every read.
 */
package app.eventmap

import app.chat.EventClusterItem
import app.model2.EventPreview
import app.ui.common.ViewState
import com.google.maps.android.clustering.Cluster

data class EventsMapViewState(
    val loadedOnce: Boolean = false,
    val events: List<EventPreview> = emptyList(),
    val selectedCluster: Cluster<EventClusterItem>? = null,
) : ViewState {
    val eventItems: List<EventClusterItem>
        get() = events.map(::EventClusterItem)
}
