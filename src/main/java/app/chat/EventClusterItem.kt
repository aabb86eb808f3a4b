/*
 * Wraps an event preview as a map cluster item, giving its coordinates as the position and no
 * title, snippet or z-index.
 */
package app.chat

import app.model2.EventPreview
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterItem

data class EventClusterItem(
    private val event: EventPreview
): ClusterItem {

    override fun getPosition(): LatLng {
        val coordinates = event.coordinates
        // An event with null coordinates is placed at latitude 0, longitude 0 rather than left
        // out.
        return coordinates?.let { LatLng(it.latitude, it.longitude) } ?: LatLng(0.0, 0.0)
    }

    override fun getTitle(): String? {
        return null
    }

    override fun getSnippet(): String? {
        return null
    }

    override fun getZIndex(): Float? {
        return null
    }

    public fun getEvent(): EventPreview {
        return event
    }

}
