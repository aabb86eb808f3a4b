/*
 * Hosts the event detail view as a navigation destination, reading an event id and a fromChat flag
 * from the back-stack entry's arguments. fromChat decides whether the QR code is shown. The Event
 * callbacks become navigation: profile and chat moves go through MainViewModel, editing hands the
 * event id to EventFormViewModel before routing to the event form, and the send flow is reached by
 * navigating with its data object.
 */
package app.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.chat.NavigateToChatData
import app.chat.NavigateToUserData
import app.event.view.Event
import app.events.create.EventFormViewModel
import app.labels.ScreenName
import com.quanotra.model.NavigateToSendFlowData

class EventDetailScreen(
    private val navController: NavHostController,
    private val mainViewModel: MainViewModel,
    private val eventFormViewModel: EventFormViewModel,
    private val padding: PaddingValues
) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // requireNotNull throws if the entry has no arguments at all. A missing "id" becomes an
        // empty string, which is passed on to Event unchanged.
        val eventId = requireNotNull(entry.arguments).getString("id", "")
        // A missing "fromChat" argument reads as false, so the QR code stays hidden unless the
        // caller set the flag.
        val fromChat = requireNotNull(entry.arguments).getBoolean("fromChat", false)

        Event(
            id = eventId!!,
            showQRCode = fromChat,
            onBackClick = {
                popBack(navController)
            },
            onUserClick = {
                openUserProfile(mainViewModel, navController, it)
            },
            navigateToChat = {
                openChannel(mainViewModel, navController, it)
            },
            navigateToEditEvent = {
                openEventEditor(eventFormViewModel, navController, it)
            },
            launchSendFlow = {
                openSendFlow(navController, it)
            },
            modifier = Modifier.padding(padding)
        )
    }
}

// Leaves the current destination.
private fun popBack(navController: NavHostController) {
    navController.popBackStack()
}

private fun openUserProfile(mainViewModel: MainViewModel, navController: NavHostController, data: NavigateToUserData) {
    mainViewModel.navigateToUser(data, navController)
}

/**
 * Works like the chat openers elsewhere in the document but records ScreenName.EventDetails as
 * trackingSource.
 */
private fun openChannel(mainViewModel: MainViewModel, navController: NavHostController, channelId: String) {
    mainViewModel.navigateToChat(
        navigateToChatData = NavigateToChatData(
            chatId = channelId,
            trackingSource = ScreenName.EventDetails
        ),
        navController = navController
    )
}

/**
 * The form view model gets the event id, with duplicate set to false, before the route changes, so
 * the id has been handed over before the "events/create" destination is composed.
 */
private fun openEventEditor(eventFormViewModel: EventFormViewModel, navController: NavHostController, eventId: String) {
    eventFormViewModel.onSubmitResult(eventId, duplicate = false)
    navController.navigate("events/create")
}

/**
 * Navigates with the data object itself as the destination, using type-based routing rather than a
 * string route.
 */
private fun openSendFlow(navController: NavHostController, data: NavigateToSendFlowData) {
    navController.navigate(data)
}
