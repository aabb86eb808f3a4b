/*
 * Declares the state and callbacks the NoLocation screen reads and calls to drive its permission
 * prompt.
 */
package app.nolocation

import app.analytics2.TrackingSource
import kotlinx.coroutines.flow.StateFlow

interface NoLocationActions {
  val state: StateFlow<NoLocationViewState>

  fun dismissRequest(trackingSource: TrackingSource)
  fun showRequest()
}
