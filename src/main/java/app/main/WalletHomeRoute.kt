package app.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.quanotra.model.NavigateToSendFlowData
import wallet.WalletContent

/**
 * The wallet tab: receive and the transaction details are opened by route string, send by the
 * typed send-flow route with no recipient chosen yet.
 */
class WalletHomeRoute(
    private val navController: NavHostController,
    private val paddingValues: PaddingValues
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        WalletContent(
            navigateToReceive = { navController.navigate("wallet/receive") },
            navigateToSend = { navController.navigate(NavigateToSendFlowData()) },
            navigateToTransaction = { id -> navController.navigate("wallet/transaction/$id") },
            modifier = Modifier.padding(paddingValues)
        )
    }
}
