package app.nolocation

import app.labels.ScreenName
import kotlinx.coroutines.flow.StateFlow

/**
 * Lets the screen run on the view model or a preview stub.
 */
interface NoLocationActions {
  val state: StateFlow<NoLocationViewState>

  fun dismissRequest(trackingSource: ScreenName)
  fun showRequest()
}
