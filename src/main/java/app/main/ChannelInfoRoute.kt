/*
 * Shows ConnectHeader for the user held in connectUser, which is read through readNavState, and
 * pops the back stack when its back action fires.
 */
package app.main

import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.compose.runtime.Composable
import app.connect.ConnectHeader

class ChannelInfoRoute(
    private val navController: NavHostController,
    private val navState: State<MainViewState>
) {
    @Composable
    operator fun invoke(entry: NavBackStackEntry) {
        // requireNotNull throws IllegalArgumentException when connectUser is null, so this route
        // may open only after a user is selected.
        val selectedPleb = requireNotNull(readNavState(navState).connectUser)
        ConnectHeader.show(
            onBack = {
                goBack(navController)
            },
            name = selectedPleb.name
        )
    }
}

private fun goBack(navController: NavHostController) {
    navController.popBackStack()
}
