package app.nearby

import android.content.Context
import app.model2.EventPreview
import app.model2.Geofence
import app.model2.Pleb
import kotlinx.coroutines.flow.StateFlow

/**
 * What the Nearby screen reads and calls, so it runs on NearbyViewModel or a no-op stand-in.
 */
interface NearbyListener {
    val state: StateFlow<NearbyViewState>

    fun onEventOpened(context: Context, event: EventPreview)

    fun onFilterSelected(filter: NearbyFilter)

    fun selectTab(tab: TabType)

    fun openMerchantsPage(context: Context)

    fun isGeofenceActive(geofence: Geofence): Boolean

    fun loadCurrentFeed()

    fun refreshCurrentFeed()

    fun resetFeedState()

    fun onUserChanged(user: Pleb)

    fun onPermissionDenied()

    fun onLocationRequested()

    fun onPermissionResumed()
}
