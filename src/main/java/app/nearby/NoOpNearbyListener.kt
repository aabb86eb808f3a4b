package app.nearby

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import android.content.Context
import app.model2.EventPreview
import app.model2.Geofence
import app.model2.Pleb

/**
 * Every callback ignores its input and does nothing; onGeofence always returns false, and state
 * only ever holds the default view state.
 */
class NoOpNearbyListener: NearbyListener {
    // A new flow holding the default state is built on every access.
    override val state: StateFlow<NearbyViewState> get() = MutableStateFlow(NearbyViewState())
    override fun onStart() = Unit
    override fun onResume() = Unit
    override fun onPause() = Unit
    override fun onStop() = Unit
    override fun onCreate() = Unit
    override fun onDestroy() = Unit
    override fun onAttach(context: Context) = Unit

    override fun onTabSelected(tabType: TabType) = Unit
    override fun onUserChanged(user: Pleb) = Unit
    override fun onFilterChanged(filter: NearbyFilter) = Unit
    override fun onGeofence(geofence: Geofence): Boolean = false
    override fun onEvent(context: Context, event: EventPreview) = Unit
}
