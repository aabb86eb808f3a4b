/*
 * Renders the amount step of a send flow: a top bar with back and close actions, a card with the
 * amount per recipient, an insufficient-balance notice, a Max button, any locked bonus and the
 * recipient, then an amount entry and a Continue button. Every value shown comes from the state
 * flow of the SendRecipientCallbacks passed in, collected once at the top. Every user action goes
 * back to that object through small private helpers, so the screen keeps no local state of its
 * own. Moving on to the message step happens during composition, once the state's
 * navigateToMessage flag turns true.
 */
package app.wallet.send

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.display.DateFormats
import app.ui.amount.AmountInput
import app.display.cardBackground
import app.display.formatLong
import app.display.toSeconds
import app.model2.PaymentDirection
import app.ui.theme.ButtonContentColor
import app.ui.theme.buttonBackground
import app.ui.theme.HighlightColor
import app.ui.common.BackNavigationTopBar
import wallet.WalletTransactionActor

/**
 * The caller supplies all navigation as lambdas, and this composable only invokes onBackClick,
 * onCloseClick or navigateToMessage.
 */
@Composable
fun SendBitcoinAmount(
    onBackClick: () -> Unit,
    onCloseClick: () -> Unit,
    navigateToMessage: () -> Unit,
    viewModel: SendRecipientCallbacks,
    modifier: Modifier = Modifier,
) {
    // collectAsState subscribes for as long as this composable stays in composition, and each
    // emission recomposes every reader of uiState. The card, the buttons and the navigation check
    // therefore all read the same snapshot.
    val uiState by viewModel.state.collectAsState()

    Column(
        modifier = modifier
            .background(MaterialTheme.colorScheme.surface)
            .padding(bottom = 16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Back and close go to separate callbacks from the caller, and the close icon is passed in
        // as the bar's content.
        BackNavigationTopBar(
            title = "Send",
            onBackClick = onBackClick,
            showAction = false,
            content = {
                IconButton(
                    onClick = onCloseClick,
                    colors = IconButtonDefaults.iconButtonColors(
                        contentColor = MaterialTheme.colorScheme.onSurface
                    )
                ) {
                    Icon(imageVector = Icons.Default.Close, contentDescription = null)
                }
            }
        )

        Column(
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            // Amount summary card
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy(16.dp),
                modifier = Modifier
                    .clip(RoundedCornerShape(24.dp))
                    .background(MaterialTheme.colorScheme.cardBackground())
                    .fillMaxWidth()
                    .padding(16.dp),
            ) {
                // The " SATS" suffix is appended after formatLong, so 1500 shows as formatLong's
                // text for 1500 followed by " SATS". maxLines = 1 stops large amounts from
                // wrapping at 34sp.
                Text(
                    text = formatLong(uiState.amountPerRecipient) + " SATS",
                    color = MaterialTheme.colorScheme.onSurface,
                    fontSize = 34.sp,
                    fontWeight = FontWeight.Bold,
                    maxLines = 1
                )

                Column(
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // An empty string is used instead of leaving the Text out, so this line stays
                    // in the layout whether or not the warning text is present.
                    Text(
                        text = if (uiState.exceedsBalance()) "Insufficient Balance" else "",
                        color = HighlightColor,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium
                    )

                    // The label shows uiState.maxAmount, while the click goes through onMaxClick,
                    // which calls onAmountReset on the view model.
                    Button(
                        onClick = { onMaxClick(viewModel) },
                        colors = ButtonDefaults.buttonColors(
                            containerColor = MaterialTheme.colorScheme.buttonBackground(),
                            contentColor = ButtonContentColor
                        ),
                        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 0.dp)
                    ) {
                        Text(
                            text = "Max " + formatLong(uiState.maxAmount) + " Sats",
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Medium
                        )
                    }

                    // This text appears only when both recipientData and its lockedFunds are
                    // non-null. The amount passes through toSeconds and then formatLong, and
                    // untilDate is shown as a relative time.
                    uiState.recipientData?.lockedFunds?.let { bonusAmount ->
                        Text(
                            text = "Your ${formatLong(bonusAmount.toSeconds())} Sats Bonus will be available ${
                                DateFormats.formatRelativeTime(
                                    bonusAmount.untilDate
                                )
                            }",
                            color = HighlightColor,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Medium,
                            textAlign = TextAlign.Center,
                            lineHeight = 16.sp
                        )
                    }
                }

                // The recipient is shown as the other party of an outgoing payment, using the
                // display data and the address from state.
                WalletTransactionActor(
                    direction = PaymentDirection.Sent,
                    actorInfo = uiState.recipientDataDisplay,
                    actorName = uiState.recipientAddress,
                )
            }

            // weight(1f) gives the input the vertical space left over in the inner Column, which
            // places Continue below it at the bottom. Each edit is forwarded through
            // onAmountChange.
            AmountInput(
                amount = uiState.amountPerRecipient,
                onAmountChange = { onAmountChange(viewModel, it) },
                modifier = Modifier.weight(1f)
            )

            // Send Bitcoin Transaction Button at the bottom
            Button(
                onClick = { onSendClick(viewModel) },
                enabled = uiState.amountPerRecipient > 0 && uiState.amountPerRecipient <= uiState.maxAmount,
                contentPadding = PaddingValues(vertical = 16.dp),
                modifier = Modifier
                    .fillMaxWidth()
            ) {
                Text(text = "Continue")
            }
        }
    }
    // Navigation runs from composition, not from a click handler. onRecipientCleared must follow it,
    // or every recomposition while the flag is still true would call navigateToMessage again.
    if (uiState.navigateToMessage) {
        navigateToMessage()
        viewModel.onRecipientCleared()
    }
}

/**
 * onMaxClick calls onAmountReset and nothing more, so whatever amount appears afterwards comes
 * from the next state the view model emits.
 */
private fun onMaxClick(viewModel: SendRecipientCallbacks) {
    viewModel.onAmountReset()
}

/**
 * onAmountChange passes the new amount through unchanged, and the screen shows it only after the
 * state flow reflects it.
 */
private fun onAmountChange(viewModel: SendRecipientCallbacks, newAmount: Long) {
    viewModel.onAmountChanged(newAmount)
}

/**
 * Continue is enabled only when 0 < amount <= maxAmount. With maxAmount 5000, any amount from 1 to
 * 5000 enables it, while 0 or 5001 disables it.
 */
private fun onSendClick(
    viewModel: SendRecipientCallbacks,
) {
    // onSendClick does not navigate. Moving to the message step waits until the state reports
    // navigateToMessage.
    viewModel.onShareClick()
}
