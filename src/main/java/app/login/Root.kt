/*
 * Hosts the login flow's navigation graph and steers it from the login view model's state.
 * RootScreen builds a NavHost that starts at "splash" with five routes, collects LoginViewModel's
 * state, and maps each loginState to a route. Every jump pops the whole back stack, so only the
 * new screen remains. navigateIfNotCurrent makes a repeated state harmless, and Unknown leaves the
 * current destination in place.
 */
package app.login

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navOptions

@Composable
fun RootScreen() {
    val navController = rememberNavController()
    val viewModel = hiltViewModel<LoginViewModel>()
    // Each new state value recomposes RootScreen, which reruns the when block below.
    val state by viewModel.state.collectAsState()

    Surface(
        color = MaterialTheme.colorScheme.background
    ) {
        NavHost(
            navController = navController,
            startDestination = "splash"
        ) {
            composable(
                route = "splash",
                content = RootComposables.splashContent
            )
            composable(
                route = "authentication",
                content = RootComposables.authenticationContent
            )
            composable(
                route = "survey",
                content = RootComposables.surveyContent
            )
            composable(
                route = "subscriptions",
                content = RootComposables.subscriptionsContent
            )
            composable(
                route = "main",
                content = RootComposables.mainContent
            )
        }
    }

    // This runs on every recomposition, not only when loginState changes, so the same state can
    // arrive many times; navigateIfNotCurrent turns those repeats into no-ops.
    when (state.loginState) {
        // popUpTo(0) clears the entire back stack, so pressing back cannot return to splash or to
        // an earlier flow screen.
        LoginState.Unauthenticated -> navController.navigateIfNotCurrent("authentication") { popUpTo(0) }
        LoginState.SurveyRequired -> navController.navigateIfNotCurrent("survey") { popUpTo(0) }
        LoginState.SubscriptionRequired -> navController.navigateIfNotCurrent("subscriptions") { popUpTo(0) }
        LoginState.Authenticated -> navController.navigateIfNotCurrent("main") { popUpTo(0) }
        // The graph starts at "splash", so an Unknown state at startup keeps the splash screen
        // showing.
        LoginState.Unknown -> {}
    }
}

// Navigates to the route unless it is already the current destination.
private fun NavHostController.navigateIfNotCurrent(route: String, builder: NavOptionsBuilder.() -> Unit) {
    // While no destination is set, the left side is null and never equals the route, so navigation
    // still goes ahead.
    if (currentDestination?.route == route) {
        return
    }
    navigate(route, navOptions(builder))
}
