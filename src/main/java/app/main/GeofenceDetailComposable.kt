/*
 * Opens the post editor for a geofence, taking its id and an optional post id from the route
 * arguments and popping the back stack when the editor navigates back.
 */
package app.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import app.createpost.CreatePost
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

class GeofenceDetailComposable(
    private val navController: NavHostController
) {
    @Composable
    fun AnimatedContentScope.renderContent(entry: NavBackStackEntry) {
        val geofenceId = requireNotNull(entry.arguments).getString("geofenceId", "")
        // Null when the route carries no postId.
        val postId = entry.arguments?.getString("postId")
        CreatePost(
            geofenceId = geofenceId!!,
            postId = postId,
            navigateBack = {
                navController.popBackStack()
            },
        )
    }
}
