package app.nolocation

import app.labels.ScreenName
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Each read builds a fresh default state, and both actions do nothing.
 */
class NoLocationPreviewActions : NoLocationActions {
  override val state: StateFlow<NoLocationViewState>
    get() = MutableStateFlow(NoLocationViewState())

  override fun dismissRequest(trackingSource: ScreenName) {
  }

  override fun showRequest() {
  }
}
