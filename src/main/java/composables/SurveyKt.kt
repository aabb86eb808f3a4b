/*
 * Hosts the congratulations screen inside a themed surface and a navigation graph that has a
 * single destination.
 */
package composables

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController

@Composable
fun Survey() {
    // Remembered so the controller and its back stack survive recomposition.
    val navController = rememberNavController()
    Surface(color = MaterialTheme.colorScheme.background) {
        // The start route is the only registered route, so the congratulations screen is what
        // shows.
        NavHost(
            navController = navController,
            startDestination = "survey/congratulations",
        ) {
            composable(
                route = "survey/congratulations",
            ) {
                Congratulations()
            }
        }
    }

}
