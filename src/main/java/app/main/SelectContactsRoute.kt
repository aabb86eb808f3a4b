/*
 * Hosts the Conversations list as a destination padded by the scaffold's inner padding and maps
 * its five navigation callbacks to moves. Selecting group contacts and opening group chat details
 * push fixed route strings directly. Channel, profile and event moves go through MainViewModel
 * together with the controller.
 */
package app.main

import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.chat.NavigateToChatData
import app.chat.NavigateToEventData
import app.chat.NavigateToUserData
import app.labels.ScreenName
import chatui.Conversations
import io.getstream.chat.android.models.Channel

class SelectContactsRoute(
    private val innerPadding: PaddingValues,
    private val navController: NavHostController,
    private val mainViewModel: MainViewModel
) {
    @Composable
    operator fun invoke(composableScope: AnimatedContentScope, entry: NavBackStackEntry) {
        Conversations(
            // Applies the scaffold's inner padding to the list.
            modifier = Modifier.padding(innerPadding),
            navigateToSelectGroupContacts = { trackSelectContacts(navController) },
            navigateToChannel = { navigateToChannel(mainViewModel, navController, it) },
            navigateToProfile = { navigateToUserData(mainViewModel, navController, it) },
            navigateToEvent = { navigateToEventData(mainViewModel, navController, it) },
            navigateToGroupChatDetails = { trackGroupChatDetails(navController) }
        )
    }
}

private fun trackSelectContacts(navController: NavHostController) {
    // navigate throws IllegalArgumentException if no destination is registered under this route
    // string.
    navController.navigate("select-group-contacts")
}

private fun navigateToChannel(
    mainViewModel: MainViewModel,
    navController: NavHostController,
    channel: Channel
) {
    // Uses the Stream Channel's cid, the type-prefixed id in type:id form, as chatId, and tags the
    // move with ScreenName.Chats as trackingSource.
    mainViewModel.navigateToChat(
        navigateToChatData = NavigateToChatData(
            chatId = channel.cid,
            trackingSource = ScreenName.Chats
        ),
        navController = navController
    )
}

private fun navigateToUserData(
    mainViewModel: MainViewModel,
    navController: NavHostController,
    data: NavigateToUserData
) {
    mainViewModel.navigateToUser(data, navController)
}

private fun navigateToEventData(
    mainViewModel: MainViewModel,
    navController: NavHostController,
    data: NavigateToEventData
) {
    // The event data is passed on unchanged, and MainViewModel.navigateToEvent decides where to
    // go.
    mainViewModel.navigateToEvent(data, navController)
}

private fun trackGroupChatDetails(navController: NavHostController) {
    navController.navigate("group-chat-details")
}
