/*
 * Holds the screen's immutable state. The flag defaults to false, so the prompt starts hidden.
 */
package app.nolocation

import app.ui.common.ViewState

data class NoLocationViewState(
  val requestLocationPermission: Boolean = false,
) : ViewState
