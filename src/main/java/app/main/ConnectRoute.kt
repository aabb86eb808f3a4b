/*
 * Renders the Search screen with a view model supplied by the caller and maps each of its
 * callbacks to navigation. Settings is opened by route string on the NavHostController. User,
 * chat, connect and event requests go through MainViewModel, which receives the controller with
 * each request. The screen is padded by the PaddingValues given at construction.
 */
package app.main

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.chat.NavigateToChatData
import app.chat.NavigateToConnectFlowData
import app.chat.NavigateToEventData
import app.chat.NavigateToUserData
import app.labels.ScreenName
import app.search.ui.Search
import app.search.ui.SearchViewModel

/** Route hosting [Search] with its navigation callbacks. */
internal class ConnectRoute(
    private val navController: NavHostController,
    private val mainViewModel: MainViewModel,
    private val paddingValues: PaddingValues,
    private val searchViewModel: SearchViewModel,
) {
    @Composable
    fun buildContent(backstackEntry: NavBackStackEntry) {
        // Search reports chat requests with both a channel id and its own ScreenName, so Search
        // picks the tracking source here rather than it being fixed as in the profile route.
        Search(
            navigateToSettings = { openSettings(navController) },
            onUserClick = { openUserData(mainViewModel, navController, it) },
            navigateToChat = { id, screenName -> openChannel(mainViewModel, navController, id, screenName) },
            launchConnectFlow = { openConnectFlow(mainViewModel, navController, it) },
            navigateToEvent = { openEventData(mainViewModel, navController, it) },
            modifier = Modifier.padding(paddingValues),
            viewModel = searchViewModel,
        )
    }

    private fun openUserData(
        mainViewModel: MainViewModel,
        navController: NavHostController,
        navigateToUserData: NavigateToUserData,
    ) = mainViewModel.navigateToUser(navigateToUserData, navController)

    /**
     * Pushes the route named settings; navigate throws IllegalArgumentException if that route is
     * not in the host's graph.
     */
    private fun openSettings(navController: NavHostController) =
        navController.navigate("settings")

    /**
     * Wraps the id and source into NavigateToChatData before handing it to MainViewModel.
     */
    private fun openChannel(
        mainViewModel: MainViewModel,
        navController: NavHostController,
        channelId: String,
        screenName: ScreenName,
    ) = mainViewModel.navigateToChat(
        NavigateToChatData(channelId, screenName),
        navController,
    )

    private fun openConnectFlow(
        mainViewModel: MainViewModel,
        navController: NavHostController,
        navigateToConnectFlowData: NavigateToConnectFlowData,
    ) = mainViewModel.navigateToConnect(navigateToConnectFlowData, navController)

    private fun openEventData(
        mainViewModel: MainViewModel,
        navController: NavHostController,
        navigateToEventData: NavigateToEventData,
    ) = mainViewModel.navigateToEvent(navigateToEventData, navController)
}
