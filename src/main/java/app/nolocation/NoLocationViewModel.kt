/*
 * Keeps the permission-request flag through reduce. showRequest sets the flag to true.
 * dismissRequest first reports a Never answer for the given tracking source, then clears the flag.
 */
package app.nolocation

import app.analytics.TrackerDispatcher
import app.analytics2.ApproximateGeolocationRequest
import app.analytics2.LocationAccessOption
import app.analytics2.TrackingSource
import app.ui.common.ReducerViewModel

class NoLocationViewModel(
  private val tracking: TrackerDispatcher,
) : ReducerViewModel<NoLocationViewState>(NoLocationViewState()), NoLocationActions {
  override fun showRequest() {
    reduce { it.copy(requestLocationPermission = true) }
  }

  override fun dismissRequest(trackingSource: TrackingSource) {
    // The event is sent before the state reset, once for each dismissRequest call.
    tracking.dispatch(
      ApproximateGeolocationRequest(
        LocationAccessOption.Never,
        trackingSource,
      ),
    )
    reduce { it.copy(requestLocationPermission = false) }
  }
}
