/*
 * Hosts GroupChatDetailsContent and turns each of its callbacks into a navigation move. Simple
 * moves go straight to NavHostController, either popping or pushing a fixed route string. User,
 * connect-flow and chat moves are handed to MainViewModel along with the controller. The shared
 * selectedTab state supplies the route used when the chat title is shown.
 */
package app.main

import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import app.chat.NavigateToChatData
import app.chat.NavigateToConnectFlowData
import app.chat.NavigateToUserData
import app.display.navigateTo
import app.groupchat.GroupChatDetailsContent
import app.labels.ScreenName

class GroupChatMembersRoute(
    private val navController: NavHostController,
    private val mainViewModel: MainViewModel,
    private val selectedTab: MutableState<MainTab?>
) {
    @Composable
    operator fun invoke(composableScope: AnimatedContentScope, entry: NavBackStackEntry) {
        GroupChatDetailsContent(
            onBack = { navigateBack(navController) },
            onShowChatTitle = { showChatTitle(navController, selectedTab) },
            onNavigateToUserData = { navigateToUserData(mainViewModel, navController, it) },
            onNavigateToConnectFlow = { navigateToConnectFlow(mainViewModel, navController, it) },
            onNavigateToChannelMembers = {
                navigateToChannelMembers(mainViewModel, navController, it)
            },
            trackAddMembers = { trackAddMembers(navController) },
            trackIxviTro = { trackIxviTro(navController) }
        )
    }
}

private fun navigateBack(navController: NavHostController) {
    navController.popBackStack()
}

private fun trackAddMembers(navController: NavHostController) {
    // This route string and edit-group-chat below must match destinations registered on the same
    // controller, or navigate throws IllegalArgumentException.
    navController.navigate("group-chat-add-members")
}

private fun trackIxviTro(navController: NavHostController) {
    navController.navigate("edit-group-chat")
}

private fun showChatTitle(
    navController: NavHostController,
    selectedTab: MutableState<MainTab?>
) {
    // selectedTab.value is read when the callback fires rather than at composition, so the most
    // recent tab is used. A null tab produces an empty route through orEmpty.
    navController.navigateTo(selectedTab.value?.route.orEmpty(), true)
}

private fun navigateToUserData(
    mainViewModel: MainViewModel,
    navController: NavHostController,
    data: NavigateToUserData
) {
    mainViewModel.navigateToUser(data, navController)
}

private fun navigateToConnectFlow(
    mainViewModel: MainViewModel,
    navController: NavHostController,
    data: NavigateToConnectFlowData
) {
    mainViewModel.navigateToConnect(data, navController)
}

private fun navigateToChannelMembers(
    mainViewModel: MainViewModel,
    navController: NavHostController,
    channelId: String
) {
    // Wraps the channel id as chatId with ScreenName.GroupChatMemberList as trackingSource, and
    // lets MainViewModel.navigateToChat carry out the move with the given controller.
    mainViewModel.navigateToChat(
        navigateToChatData = NavigateToChatData(
            chatId = channelId,
            trackingSource = ScreenName.GroupChatMemberList
        ),
        navController = navController
    )
}
