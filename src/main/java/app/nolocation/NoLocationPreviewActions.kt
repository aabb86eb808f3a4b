package app.nolocation

import app.analytics2.TrackingSource
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class NoLocationPreviewActions : NoLocationActions {
  /**
   * Each read builds a new flow holding the default state. The flag therefore stays false and the
   * prompt never shows.
   */
  override val state: StateFlow<NoLocationViewState>
    get() = MutableStateFlow(NoLocationViewState())

  override fun dismissRequest(trackingSource: TrackingSource) {
  }

  override fun showRequest() {
  }
}
