package app.events.list

import app.model2.Coordinates
import app.model2.EventPreview
import app.model2.EventsBanner
import app.model2.LoadState
import app.ui.common.ViewState

/**
 * State holder for the entire Event List Screen.
 */
data class EventListViewState(
  val displayState: LocationState = LocationState.Idle,
  val eventsBanner: EventsBanner? = null,
  val events: List<EventPreview> = emptyList(),
  val state: LoadState = LoadState.Idle,
  val count: Int? = null,
  // Event filtering and discovery
  val types: List<EventListType> = emptyList(),
  val selectedType: EventListType? = null,
  val featuredEventVisible: Boolean = true,
  val userCoordinates: Coordinates? = null,
  val isShowFeedWithoutLocation: Boolean = false
) : ViewState
