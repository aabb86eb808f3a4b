/*
 * Supplies a navigation destination that renders IxviTro and connects its back request to popping
 * the shared NavHostController's back stack.
 */
package app.main

import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import app.ixvitro.IxviTro

/**
 * Hosts IxviTro; its only exit is the back callback.
 */
class BackActionRoute(
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(composableScope: AnimatedContentScope, entry: NavBackStackEntry) {
        IxviTro(
            navigateBack = {
                goBack(navController)
            }
        )
    }
}

private fun goBack(navController: NavHostController) {
    // Removes the current destination so the entry beneath it on the back stack is shown again.
    navController.popBackStack()
}
