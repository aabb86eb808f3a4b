/*
 * Opens a Stream chat for the channel id carried by the back stack entry and routes the Chat
 * screen's callbacks. User and event requests go through MainViewModel, with events marked as
 * coming from a chat. Back, send flow and group details go straight to the NavHostController.
 */
package app.main

import android.content.Context
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.chat.NavigateToEventData
import app.chat.NavigateToUserData
import app.labels.ScreenName
import chatui.Chat
import com.quanotra.model.NavigateToSendFlowData
import io.getstream.chat.android.compose.viewmodel.messages.MessagesViewModelFactory
import androidx.compose.runtime.Composable

/** Chat route for a channel; can open the group chat details. */
internal class GroupChatDetailsRoute(
    private val context: Context,
    private val navController: NavHostController,
    private val mainViewModel: MainViewModel,
) {
    @Composable
    fun buildContent(backstackEntry: NavBackStackEntry) {
        val channelId = requireNotNull(backstackEntry.arguments).getString("id", "")
        // trackingSource must name a ScreenName constant, or valueOf throws
        // IllegalArgumentException; requireNotNull throws when the entry has no arguments bundle.
        val trackingSource = ScreenName.valueOf(requireNotNull(backstackEntry.arguments).getString("trackingSource", ""))
        // The Stream messages view-model factory is bound to this channel id, so Chat's message
        // state follows the id read above.
        val chatSettings = MessagesViewModelFactory(context, channelId)
        Chat(
            id = channelId,
            trackingSource = trackingSource,
            messagesViewModelFactory = chatSettings,
            navigateBack = { popBack(navController) },
            navigateToUser = { openUserData(mainViewModel, navController, it) },
            navigateToEvent = { openEventData(mainViewModel, navController, it) },
            navigateToGroupDetails = { openGroupChatDetails(navController) },
            launchSendFlow = { openSendFlow(navController, it) },
        )
    }

    private fun openUserData(
        mainViewModel: MainViewModel,
        navController: NavHostController,
        navigateToUserData: NavigateToUserData,
    ) = mainViewModel.navigateToUser(navigateToUserData, navController)

    /**
     * Events opened from this chat screen pass fromChat = true. The other routes call
     * navigateToEvent without it.
     */
    private fun openEventData(
        mainViewModel: MainViewModel,
        navController: NavHostController,
        navigateToEventData: NavigateToEventData,
    ) = mainViewModel.navigateToEvent(navigateToEventData, navController, fromChat = true)

    private fun popBack(navController: NavHostController) = navController.popBackStack()
    /**
     * Uses the send flow data object itself as the navigation target.
     */
    private fun openSendFlow(navController: NavHostController, it: NavigateToSendFlowData) =
        navController.navigate(it)

    /**
     * Pushes group-chat-details with no arguments, so that destination gets no channel id from
     * here.
     */
    private fun openGroupChatDetails(navController: NavHostController) =
        navController.navigate("group-chat-details")
}
