/*
 * A navigation destination: it keeps the controller and the scaffold padding it was built with,
 * and each invoke composes the amount screen with its callbacks bound to that controller.
 */
package app.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.playback.GenerateInvoice

/**
 * Asks for the amount of a new invoice; the generated invoice opens on its typed route.
 */
class GeneratedInvoiceFlowRoute(
    private val navController: NavHostController,
    private val paddingValues: PaddingValues
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // navigateToInvoiceDetail passes the object it receives straight to navigate, so the route
        // is typed; back pops one entry.
        GenerateInvoice(
            onBackClick = { navController.popBackStack() },
            navigateToInvoiceDetail = { navController.navigate(it) },
            modifier = Modifier.padding(paddingValues)
        )
    }
}
