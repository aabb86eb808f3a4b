/*
 * A navigation destination: it reads the transaction id from the entry's arguments and hands chat,
 * event and user navigation to MainViewModel together with the controller, so the view model
 * decides the route.
 */
package app.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.wallet.details.WalletTransactionDetails

/**
 * Details of the transaction whose id is the "id" path argument; chat, event and user open
 * through MainViewModel.
 */
class TransactionDetailRoute(
    private val navController: NavHostController,
    private val mainViewModel: MainViewModel,
    private val paddingValues: PaddingValues
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // WalletHomeRoute opens "wallet/transaction/$id", so "wallet/transaction/42" gives "42"
        // here; if the argument is missing, requireNotNull throws IllegalArgumentException.
        WalletTransactionDetails(
            transactionId = requireNotNull(entry.arguments?.getString("id")),
            onBackClick = { navController.popBackStack() },
            navigateToChat = { mainViewModel.navigateToChat(it, navController) },
            navigateToEvent = { mainViewModel.navigateToEvent(it, navController) },
            navigateToUser = { mainViewModel.navigateToUser(it, navController) },
            modifier = Modifier.padding(paddingValues)
        )
    }
}
