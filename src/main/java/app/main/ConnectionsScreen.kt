/*
 * Wraps the Connections UI as a navigation destination and turns its back, user and chat callbacks
 * into navigation actions. The padding passed to the constructor is applied to the content.
 * Profile and chat moves are handed to MainViewModel along with the NavHostController, which
 * performs the move; back simply pops the stack.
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
import app.labels.ScreenName
import app.ui.connections.Connections

class ConnectionsScreen(
    private val navController: NavHostController,
    private val mainViewModel: MainViewModel,
    private val padding: PaddingValues
) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        Connections(
            onBackClick = { popBack(navController) },
            onUserClick = { data -> openUserProfile(mainViewModel, navController, data) },
            navigateToChat = { channelId ->
                openChannel(mainViewModel, navController, channelId)
            },
            modifier = Modifier.padding(padding)
        )
    }
}

// Leaves the current destination.
private fun popBack(navController: NavHostController) {
    navController.popBackStack()
}

private fun openUserProfile(
    mainViewModel: MainViewModel,
    navController: NavHostController,
    data: NavigateToUserData
) {
    mainViewModel.navigateToUser(data, navController)
}

/**
 * Builds NavigateToChatData from the channel id with ConnectionsList as trackingSource, then
 * passes both the data and the controller to MainViewModel, which performs the navigation.
 */
private fun openChannel(mainViewModel: MainViewModel, navController: NavHostController, channelId: String) {
    mainViewModel.navigateToChat(
        navigateToChatData = NavigateToChatData(
            chatId = channelId,
            trackingSource = ScreenName.ConnectionsList
        ),
        navController = navController
    )
}
