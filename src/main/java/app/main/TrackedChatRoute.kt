/*
 * Shows ConnectMessage for the selected user, turns the trackingSource argument into a ScreenName
 * and seeds a Hilt ConnectViewModel. Confirming pops this screen and then pushes
 * connect-confirmation 100 ms later on the given scope.
 */
package app.main

import androidx.hilt.navigation.compose.hiltViewModel
import androidx.compose.runtime.State
import androidx.lifecycle.viewmodel.compose.viewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.compose.runtime.Composable
import app.connect.ConnectViewModel
import app.connect.ConnectMessage
import app.labels.ScreenName

class TrackedChatRoute(
    private val navController: NavHostController,
    private val scope: CoroutineScope,
    private val navState: State<MainViewState>
) {
    @Composable
    operator fun invoke(entry: NavBackStackEntry) {
        // Throws IllegalArgumentException when nothing is selected, so this screen must be reached
        // only after setting connectUser.
        val selectedPleb = requireNotNull(readNavState(navState).connectUser)
        // Throws if the entry carries no arguments bundle; a missing key falls back to the
        // default.
        val trackingSource = requireNotNull(entry.arguments).getString("trackingSource", "")!!

        // valueOf throws IllegalArgumentException unless the argument exactly matches a ScreenName
        // constant name.
        val screenName = ScreenName.valueOf(trackingSource)
        ConnectMessage(
            navigateToConfirmation = {
                onConnectConfirm(navController, scope)
            },
            viewModel = hiltViewModel<ConnectViewModel>()
                .apply {
                    // Runs inside apply during composition, so connect is called again on each
                    // recomposition with the current selected user.
                    connect(
                        id = selectedPleb.id,
                        name = selectedPleb.name,
                        image = selectedPleb.publicThumbnailURL,
                        trackingSource = screenName
                    )
                }
        )
    }
}

private fun onConnectConfirm(navController: NavHostController, scope: CoroutineScope) {
    navController.popBackStack()
    scope.launch {
        // The pop has already run, so connect-confirmation replaces this screen on the stack
        // instead of sitting above it.
        delay(100)
        navController.navigate("connect-confirmation")
    }
}
