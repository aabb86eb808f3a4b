/*
 * A navigation destination: it keeps the controller and the scaffold padding, and its invoke wraps
 * the receive session's controls and binds their two callbacks to navigation.
 */
package app.main

import androidx.hilt.navigation.compose.hiltViewModel
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import wallet.receive.ReceiveViewModel
import wallet.receive.SessionControls

/**
 * The receive screen: "Create Invoice" opens the amount screen, and leaving goes back to the
 * wallet.
 */
class ReceiveInvoiceRoute(
    private val navController: NavHostController,
    private val paddingValues: PaddingValues
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // The scaffold padding goes on a wrapping Box, not on SessionControls itself.
        Box(modifier = Modifier.padding(paddingValues)) {
            // hiltViewModel scopes the session to this back stack entry, so it survives
            // recomposition and is cleared once the entry is popped. onOpenWallet pops a single
            // entry, which reaches the wallet because WalletHomeRoute opens "wallet/receive" from
            // there.
            SessionControls(
                onGetInvoice = { navController.navigate("wallet/receive/invoice") },
                onOpenWallet = { navController.popBackStack() },
                session = hiltViewModel<ReceiveViewModel>()
            )
        }
    }
}
