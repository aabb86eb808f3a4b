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

/**
 * Connections list for one back-stack entry. Chats opened from here are tagged ConnectionsList.
 */
class ConnectionsScreen(
    private val navController: NavHostController,
    private val mainViewModel: MainViewModel,
    private val padding: PaddingValues
) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // These named arguments match no constructor of this class, so the call resolves to the
        // ConnectionsScreen function in app.main.
        app.main.ConnectionsScreen(
            onBackClick = { popBack(navController) },
            onOpenUserProfile = { data -> openUserProfile(mainViewModel, navController, data) },
            onOpenChannel = { channelId ->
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

/**
 * These private top-level helpers are scoped to this file, so other files in app.main can reuse
 * the same names without clashing.
 */
private fun openUserProfile(
    mainViewModel: MainViewModel,
    navController: NavHostController,
    data: NavigateToUserData
) {
    mainViewModel.navigateToUser(data, navController)
}

private fun openChannel(mainViewModel: MainViewModel, navController: NavHostController, channelId: String) {
    mainViewModel.navigateToChat(
        destination = NavigateToChatData(
            channelId = channelId,
            cameFrom = ScreenName.ConnectionsList
        ),
        navController = navController
    )
}
