/*
 * Maps each SettingsScreen callback to a move on the shared NavHostController. Profile and
 * connections first pop the settings destination and then navigate, so they replace it rather than
 * stacking on top of it. Refer, edit profile and the info pages push on top, which leaves settings
 * underneath to come back to. The info pages share the "webpage/" route prefix and differ only in
 * the trailing page key.
 */
package app.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.settings.SettingsScreen

class MoreScreen(
    private val navController: NavHostController,
    private val mainViewModel: MainViewModel
) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        SettingsScreen(
            // Leaves the current destination.
            navigateBack = { navController.popBackStack() },
            navigateToProfile = {
                navController.popBackStack()
                mainViewModel.navigateToUser(it, navController)
            },
            navigateToMyConnections = {
                navController.popBackStack()
                navController.navigate("connections")
            },
            navigateToRefer = {
                navController.navigate("refer-friends")
            },
            navigateToEditProfile = {
                navController.navigate("edit")
            },
            navigateToAboutUs = {
                openAboutUs(navController)
            },
            navigateToPrivacyPolicy = {
                openPrivacyPolicy(navController)
            },
            navigateToTerms = {
                openTerms(navController)
            },
            navigateToContactUs = {
                openContactUs(navController)
            },
            navigateToFAQs = {
                openFaqs(navController)
            }
        )
    }
}

/**
 * These five helpers differ only in the trailing segment of the webpage route.
 */
private fun openAboutUs(navController: NavHostController) {
    navController.navigate("webpage/AboutUs")
}

private fun openPrivacyPolicy(navController: NavHostController) {
    navController.navigate("webpage/PrivacyPolicy")
}

private fun openTerms(navController: NavHostController) {
    navController.navigate("webpage/Terms")
}

private fun openContactUs(navController: NavHostController) {
    navController.navigate("webpage/ContactUs")
}

private fun openFaqs(navController: NavHostController) {
    navController.navigate("webpage/FAQs")
}
