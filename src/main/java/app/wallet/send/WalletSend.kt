/*
 * Runs a bitcoin send flow as its own navigation graph of five screens: choosing a recipient, QR
 * scanning, amount, message and confirmation. A single SendRecipientCallbacks instance is handed
 * to every screen, so they all work on the same view model. Forward moves go recipient to amount
 * or message, amount to message, and message to confirmation, while most screens can also leave
 * through onCloseClick.
 */
package app.wallet.send

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.chat.NavigateToUserData
import app.model2.Recipient

/**
 * The default view model is built by the ScanSearchViewModel factory from the optional recipient,
 * in WalletSend's own scope and outside the inner NavHost, so the screens share it.
 */
@Composable
fun WalletSend(
    onCloseClick: () -> Unit,
    navigateToUser: (NavigateToUserData) -> Unit,
    recipient: Recipient?,
    viewModel: SendRecipientCallbacks = hiltViewModel<ScanSearchViewModel, ScanSearchViewModel.ViewModelFactory> { factory ->
        factory.create(recipient)
    }
) {
    // A remembered controller local to this flow, separate from any outer navigation, which keeps
    // its back stack across recompositions.
    val navController = rememberNavController()
    Surface(
        color = MaterialTheme.colorScheme.background
    ) {
        NavHost(navController = navController, startDestination = "wallet/send/choose-recipient") {
            composable("wallet/send/choose-recipient") {
                SendBitcoinRecipient(
                    onCloseClick = onCloseClick,
                    navigateToAmount = { navController.navigate("wallet/send/amount") },
                    navigateToMessage = { navController.navigate("wallet/send/message") },
                    navigateToQrCodeScanner = { navController.navigate("wallet/send/scan") },
                    viewModel = viewModel
                )
            }
            composable("wallet/send/scan") {
                // Closing the scanner pops back to the previous screen instead of leaving the
                // flow.
                SendBitcoinQrCodeScanner(
                    onCloseClick = { navController.popBackStack() },
                    viewModel = viewModel
                )
            }
            composable("wallet/send/amount") {
                SendBitcoinAmount(
                    onBackClick = { navController.popBackStack() },
                    onCloseClick = onCloseClick,
                    navigateToMessage = { navController.navigate("wallet/send/message") },
                    viewModel = viewModel
                )
            }
            composable("wallet/send/message") {
                SendBitcoinMessage(
                    onBackClick = { navController.popBackStack() },
                    onCloseClick = onCloseClick,
                    navigateToConfirmation = {
                        // Drop the whole send flow from the back stack once confirmed
                        navController.navigate("wallet/send/confirmation") {
                            // With inclusive set, the recipient entry and every screen above it
                            // are removed, so confirmation is the only entry left and back cannot
                            // reach message, amount or recipient.
                            popUpTo("wallet/send/choose-recipient") {
                                inclusive = true
                            }
                        }
                    },
                    viewModel = viewModel
                )
            }
            composable("wallet/send/confirmation") {
                // Besides onCloseClick, navigateToUser is this screen's only way out.
                SendBitcoinConfirmation(
                    onCloseClick = onCloseClick,
                    navigateToUser = navigateToUser,
                    viewModel = viewModel
                )
            }
        }
    }
}
