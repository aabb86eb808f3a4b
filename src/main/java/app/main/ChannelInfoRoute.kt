package app.main

import E0.D1_2
import V3.NavBackStackEntry
import V3.NavHostController
import androidx.compose.runtime.Composable
import app.connect.ConnectHeader

class ChannelInfoRoute(
    private val navController: NavHostController,
    private val navState: D1_2<NavState>
) {
    @Composable
    operator fun invoke(entry: NavBackStackEntry) {
        // Throws IllegalArgumentException if no pleb is selected when this screen composes.
        val selectedPleb = requireNotNull(navState.readNavState().selectedPleb)
        ConnectHeader.show(
            onBack = {
                goBack(navController)
            },
            name = selectedPleb.name
        )
    }
}

private fun goBack(navController: NavHostController) {
    navController.Z()
}
