/*
 * Hosts a two-screen subscriptions flow in a NavHost on the theme background colour. It opens on
 * the info screen, whose callback navigates to the choice screen.
 */
package app.subscriptions

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController

@Composable
fun Subscriptions() {
    // rememberNavController keeps one controller across recompositions; the info screen's lambda
    // captures it to navigate.
    val navHost = rememberNavController()
    Surface(color = MaterialTheme.colorScheme.background) {
        NavHost(
            navController = navHost,
            startDestination = "subscriptions/info"
        ) {
            // Route strings must match the navigate call exactly.
            composable(route = "subscriptions/info") {
                SubscriptionsInfo(
                    navigateToSubscriptionChoice = {
                        navHost.navigate("subscriptions/choice")
                    }
                )
            }
            composable(route = "subscriptions/choice") {
                SubscriptionsChoice()
            }
        }
    }
}
