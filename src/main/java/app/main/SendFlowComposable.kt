/*
 * Runs the wallet send flow for a recipient decoded from this destination's typed route. Closing
 * pops the flow, and picking a user replaces the flow with that user's screen through the main
 * view model.
 */
package app.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import app.wallet.send.WalletSend
import com.quanotra.model.NavigateToSendFlowData
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.toRoute

class SendFlowComposable(
    private val navController: NavHostController,
    private val mainViewModel: MainViewModel
) {

    @Composable
    fun AnimatedContentScope.renderContent(entry: NavBackStackEntry) {
        // Decode the typed route arguments of this destination
        val flowData = entry.toRoute<NavigateToSendFlowData>().flowData

        // Because the pop happens before navigating, pressing back on the user screen skips the
        // send flow.
        WalletSend(
            onCloseClick = { navController.popBackStack() },
            navigateToUser = {
                // Close the send flow before opening the user
                navController.popBackStack()
                mainViewModel.navigateToUser(
                    navigateToUserData = it,
                    navController = navController
                )
            },
            recipient = flowData.scanData
        )
    }
}
