/*
 * Shows the event list screen and turns its callbacks into navigation and view-model updates. The
 * constructor holds the controller, view models and padding that content() closes over. content()
 * wraps each private helper in a remembered lambda and hands them all to EventList. Map and
 * event-detail navigation go through MainViewModel. Search navigation and the create paths change
 * view-model state around a route push.
 */
package app.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.chat.NavigateToEventData
import app.display.navigateTo
import app.events.create.EventFormViewModel
import app.events.list.EventList
import app.labels.ScreenName
import app.search.ui.SearchCategory
import app.search.ui.SearchViewModel

/**
 * paddingValues are fixed when the route is built and applied to the list through
 * Modifier.padding, so new padding needs a new EventsRoute.
 */
class EventsRoute(
    private val mainViewModel: MainViewModel,
    private val navController: NavHostController,
    private val eventFormViewModel: EventFormViewModel,
    private val searchViewModel: SearchViewModel,
    private val paddingValues: PaddingValues
) {

    @Composable
    fun content(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // Each lambda is remembered with the dependencies it captures as keys, so EventList gets
        // the same callback instances across recompositions and new ones only when a key changes.
        val onNavigateToEvents: () -> Unit = remember(mainViewModel, navController) { { navigateToEventList(mainViewModel, navController) } }
        val onCreateClicked: () -> Unit = remember(eventFormViewModel, navController) { { createEvent(eventFormViewModel, navController) } }
        // The clicked NavigateToEventData passes through unchanged as the helper's named argument.
        val onNavigateToEventData: (NavigateToEventData) -> Unit = remember(mainViewModel, navController) { { openEventData(
            mainViewModel,
            navController,
            navigateToEventData = it
        ) } }
        val onEventIdClicked: (String) -> Unit = remember(eventFormViewModel, navController) { { createEventFromId(
            eventFormViewModel,
            navController,
            id = it
        ) } }
        val onEventCopy: (String) -> Unit = remember(eventFormViewModel, navController) {
            {
                createEventFromCopy(
                    eventFormViewModel,
                    navController,
                    id = it
                )
            }
        }
        // Keyed on both objects that openSearch uses, so a swap of either one rebuilds the
        // callback.
        val onSearchClicked: () -> Unit = remember(navController, searchViewModel) {
            { openSearch(navController, searchViewModel) }
        }

        EventList(
            onNavigateToEvents = onNavigateToEvents,
            onCreateClicked = onCreateClicked,
            onNavigateToEventData = onNavigateToEventData,
            onEventIdClicked = onEventIdClicked,
            onEventCopy = onEventCopy,
            onSearchClicked = onSearchClicked,
            modifier = Modifier.padding(paddingValues),
        )
    }

    private fun navigateToEventList(mainViewModel: MainViewModel, navController: NavHostController) {
        // Tags the move to the events map with ScreenName.EventList as its tracking source, so it
        // is told apart from other callers of navigateToEventsMap.
        mainViewModel.navigateToEventsMap(
            navController = navController,
            trackingSource = ScreenName.EventList
        )
    }

    private fun openSearch(navController: NavHostController, searchViewModel: SearchViewModel) {
        // Uses the app.display navigateTo extension, not navigate, and passes updateWidget = true.
        navController.navigateTo(
            route = "search",
            updateWidget = true
        )
        // These calls run after the route push. They set the Events category and reset the search
        // term to empty, so an earlier query is not carried into this search.
        searchViewModel.onCategoryChanged(SearchCategory.Events)
        searchViewModel.onSearchTermChanged("")
    }

    private fun createEvent(eventFormViewModel: EventFormViewModel, navController: NavHostController) {
        // The form state is set before navigate, so it is already in place when the create
        // destination is pushed.
        eventFormViewModel.onSubmitResult(eventId = null, duplicate = false)
        navController.navigate("events/create")
    }

    private fun openEventData(
        mainViewModel: MainViewModel,
        navController: NavHostController,
        navigateToEventData: NavigateToEventData
    ) {
        // Hands the current controller to MainViewModel along with the data, so MainViewModel
        // chooses the destination.
        mainViewModel.navigateToEvent(navigateToEventData, navController)
    }

    private fun createEventFromId(
        eventFormViewModel: EventFormViewModel,
        navController: NavHostController,
        id: String
    ) {
        eventFormViewModel.onSubmitResult(eventId = id, duplicate = false)
        navController.navigate("events/create")
    }

    private fun createEventFromCopy(
        eventFormViewModel: EventFormViewModel,
        navController: NavHostController,
        id: String
    ) {
        // All three create paths use the same "events/create" route. Only the onSubmitResult
        // arguments tell them apart: a null id for a new event, an id with duplicate = false, and
        // here an id with duplicate = true.
        eventFormViewModel.onSubmitResult(eventId = id, duplicate = true)
        navController.navigate("events/create")
    }

}
