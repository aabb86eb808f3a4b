/*
 * Shows the events map as a navigation destination. Back pops the current entry, and choosing an
 * event hands the event data and the controller to the main view model, which does the navigation.
 */
package app.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import app.eventmap.EventsMap
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

class EventComposable(
    private val navController: NavHostController,
    private val mainViewModel: MainViewModel,
    private val padding: PaddingValues,
) {
    @Composable
    fun AnimatedContentScope.renderContent(entry: NavBackStackEntry) {
        // Padding from the constructor is applied to the map's modifier.
        EventsMap(
            onBackClick = {
                navController.popBackStack()
            },
            navigateToEvent = { data ->
                mainViewModel.navigateToEvent(data, navController)
            },
            modifier = Modifier.padding(padding),
        )
    }
}
