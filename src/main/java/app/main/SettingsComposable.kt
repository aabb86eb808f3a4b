/*
 * Hosts the nearby screen as a navigation destination and maps each of its actions to navigation.
 * Settings and geofence taps push string routes directly, while user, event, chat and connect
 * actions go to the main view model along with the controller.
 */
package app.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import app.chat.NavigateToChatData
import app.labels.ScreenName
import app.nearby.NearbyViewModel
import app.nearby.Nearby
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

class SettingsComposable(
    private val padding: PaddingValues,
    private val navController: NavHostController,
    private val mainViewModel: MainViewModel,
    private val nearbyViewModel: NearbyViewModel
) {
    @Composable
    fun AnimatedContentScope.renderContent(entry: NavBackStackEntry) {
        // A geofence id of 42 pushes geofences/42. A chat opened here is passed ScreenName.NearYou
        // along with the channel id. Padding and the view model come from the constructor.
        Nearby(
            navigateToSettings = {
                navController.navigate("settings")
            },
            onUserClick = { data ->
                mainViewModel.navigateToUser(navigateToUserData = data, navController = navController)
            },
            onEventClick = { data ->
                mainViewModel.navigateToEvent(data, navController)
            },
            onGeofenceClick = { geofenceId ->
                navController.navigate("geofences/$geofenceId")
            },
            navigateToChat = { channelId ->
                mainViewModel.navigateToChat(NavigateToChatData(channelId, ScreenName.NearYou), navController)
            },
            launchConnectFlow = { data ->
                mainViewModel.navigateToConnect(data, navController)
            },
            modifier = Modifier.padding(padding),
            viewModel = nearbyViewModel
        )
    }
}
