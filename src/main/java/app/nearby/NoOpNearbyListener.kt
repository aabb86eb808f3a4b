package app.nearby

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import android.content.Context
import app.model2.EventPreview
import app.model2.Geofence
import app.model2.Pleb

/**
 * Every callback ignores its input and does nothing; isGeofenceActive always returns false, and
 * state only ever holds the default view state.
 */
class NoOpNearbyListener: NearbyListener {
    // A new flow holding the default state is built on every access.
    override val state: StateFlow<NearbyViewState> get() = MutableStateFlow(NearbyViewState())
    override fun onEventOpened(context: Context, event: EventPreview) = Unit
    override fun onFilterSelected(filter: NearbyFilter) = Unit
    override fun selectTab(tab: TabType) = Unit
    override fun openMerchantsPage(context: Context) = Unit
    override fun isGeofenceActive(geofence: Geofence): Boolean = false
    override fun loadCurrentFeed() = Unit
    override fun refreshCurrentFeed() = Unit
    override fun resetFeedState() = Unit
    override fun onUserChanged(user: Pleb) = Unit
    override fun onPermissionDenied() = Unit
    override fun onLocationRequested() = Unit
    override fun onPermissionResumed() = Unit
}
