package app.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.toRoute
import app.display.navigateTo
import app.playback.WalletReceiveInvoiceDetail
import com.quanotra.model.NavigateToGeneratedInvoiceFlowData

/**
 * Shows the invoice carried by the typed route. Back returns to the amount screen; close goes
 * back to the selected tab's own screen, leaving the whole receive flow.
 */
class InvoiceDetailRoute(
    private val navController: NavHostController,
    private val paddingValues: PaddingValues,
    private val selectedTab: MutableState<MainTab?>
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        WalletReceiveInvoiceDetail(
            onCloseClick = { navController.navigateTo(selectedTab.value?.route ?: "wallet", true) },
            onBackClick = { navController.popBackStack() },
            invoice = entry.toRoute<NavigateToGeneratedInvoiceFlowData>().invoice,
            modifier = Modifier.padding(paddingValues)
        )
    }
}
