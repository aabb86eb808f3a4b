/*
 * Shows a geofence's local feed. It reads the geofence id from the back-stack arguments and uses
 * it to build the routes for adding or editing a post; user taps go through the main view model.
 */
package app.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import app.ui.localfeed.LocalFeed
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

class GeofenceCreatePostComposable(
    private val navController: NavHostController,
    private val mainViewModel: MainViewModel,
    private val padding: PaddingValues
) {
    @Composable
    fun AnimatedContentScope.renderContent(entry: NavBackStackEntry) {
        // requireNotNull throws if the entry has no argument bundle, while a missing id key falls
        // back to the default instead of throwing.
        val geofenceId = requireNotNull(entry.arguments).getString("id", "")!!
        // For id g1 and post p2 the edit route is geofences/g1/create-post?postId=p2; adding a
        // post uses the same path without the query.
        LocalFeed(
            geofenceId = geofenceId,
            onBackClick = { navController.popBackStack() },
            onAddPostClick = { navController.navigate("geofences/$geofenceId/create-post") },
            onUserClick = { mainViewModel.navigateToUser(navigateToUserData = it, navController = navController) },
            onEditPostClick = { postId -> navController.navigate("geofences/$geofenceId/create-post?postId=$postId") },
            modifier = Modifier.padding(padding),
        )
    }
}
