/*
 * Shows the ElvoTor content as a navigation destination, applies the constructor padding, and
 * turns its callbacks into moves on the NavHostController. Going to the wallet pops this
 * destination before pushing "wallet", so pressing back from the wallet does not return here.
 */
package app.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

class WalletScreen(
    private val navController: NavHostController,
    private val padding: PaddingValues
) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // This destination shows the ElvoTor content. The wallet is reached through
        // navigateToWallet.
        app.elvotor.ElvoTor(
            navigateBack = { popBack(navController) },
            navigateToWallet = {
                openWallet(navController)
            },
            modifier = Modifier.padding(padding)
        )
    }
}

// Leaves the current destination.
private fun popBack(navController: NavHostController) {
    navController.popBackStack()
}

/**
 * Popping first replaces this screen with the wallet instead of stacking the wallet above it.
 */
private fun openWallet(navController: NavHostController) {
    navController.popBackStack()
    navController.navigate("wallet")
}
