/*
 * Draws the screen for choosing an invoice amount and connects its controls to the listener: the
 * amount text and max hint read state, the keypad and Max button call seekTo, and Create Invoice
 * calls onPause. State is collected as Compose state, so each setState in the view model
 * recomposes this tree. When state holds a result, the composable passes it to
 * navigateToInvoiceDetail and then calls onStop so that the result is cleared.
 */
package app.playback

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import app.ui.theme.ButtonContentColor
import app.ui.theme.ProgressColor
import app.ui.theme.SubtleText
import app.display.cardBackground
import app.display.formatLong
import app.display.maxButtonContainer
import app.ui.amount.AmountInput
import app.ui.common.BackNavigationTopBar
import com.quanotra.model.NavigateToGeneratedInvoiceFlowData

@Composable
fun GenerateInvoice(
    onBackClick: () -> Unit,
    navigateToInvoiceDetail: (NavigateToGeneratedInvoiceFlowData) -> Unit,
    modifier: Modifier = Modifier,
    vm: PlaybackListener = hiltViewModel<GenerateInvoiceViewModel>(),
) {
    // Each new state value triggers recomposition, and every read below uses that snapshot.
    val state by vm.state.collectAsState()
    Column(
        modifier = modifier
            .background(MaterialTheme.colorScheme.background)
    ) {
        BackNavigationTopBar("Invoice", onBackClick = onBackClick)

        Column(
            modifier = Modifier
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            Column(
                modifier = Modifier
                    .clip(RoundedCornerShape(24.dp))
                    .background(MaterialTheme.colorScheme.cardBackground)
                    .fillMaxWidth()
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // maxLines of one keeps a long amount at a single line of the large type.
                Text(
                    text = "${formatLong(state.amount)} SATS",
                    color = MaterialTheme.colorScheme.onSurface,
                    fontWeight = FontWeight.Normal,
                    fontSize = 34.sp,
                    maxLines = 1,
                )

                Column(
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // When the amount is within the limit the text is empty rather than removed,
                    // so the Text still takes its line and the Max button below does not shift as
                    // the hint comes and goes.
                    Text(
                        text = if (!state.isWithinMax) "Maximum amount is ${formatLong(state.maxAmount)} Sats" else "",
                        color = SubtleText,
                        fontWeight = FontWeight.Medium,
                        fontSize = 14.sp,
                    )

                    // Sets the amount to exactly maxAmount through the same seekTo path the keypad
                    // uses, so the displayed value and the enabled check both update from state.
                    Button(
                        contentPadding = PaddingValues(
                            horizontal = 16.dp,
                            vertical = 0.dp,
                        ),
                        onClick = {
                            vm.seekTo(state.maxAmount)
                        },
                        colors = ButtonDefaults.buttonColors(
                            containerColor = MaterialTheme.colorScheme.maxButtonContainer,
                            contentColor = ButtonContentColor,
                        ),
                        content = {
                            Text(
                                text = "Max ${formatLong(state.maxAmount)} Sats",
                                fontWeight = FontWeight.Medium,
                                fontSize = 14.sp,
                            )
                        }
                    )
                }
            }

            // weight(1f) gives the input all height the padded column has left, which pushes the
            // Create Invoice button to the bottom of the screen.
            AmountInput(
                state.amount,
                { vm.seekTo(it) },
                Modifier.weight(1f),
                7,
            )

            // Enabled only for a positive amount that is within the limit; for example, an amount
            // of 0 leaves the button disabled and its click cannot call onPause.
            Button(
                modifier = Modifier
                    .fillMaxWidth(),
                enabled = state.amount > 0 && state.isWithinMax,
                contentPadding = PaddingValues(
                    vertical = 16.dp,
                ),
                onClick = {
                    vm.onPause()
                },
                content = {
                    if (state.loading) {
                        // The Box lets the 20 dp spinner be centered in the button's content area
                        // in place of the label while loading is true.
                        Box {
                            CircularProgressIndicator(
                                modifier = Modifier
                                    .size(20.dp)
                                    .align(Alignment.Center),
                                color = ProgressColor,
                            )
                        }
                    } else {
                        Text(
                            text = "Create Invoice",
                            fontSize = 18.sp,
                            fontWeight = FontWeight.Bold,
                        )
                    }
                }
            )
        }
    }

    // Navigate once an invoice was generated, then clear the result
    val result = state.result
    if (result != null) {
        navigateToInvoiceDetail(
            result
        )
        // onStop sets result to null, so the recomposition that follows reads a null result and
        // skips this block rather than navigating a second time.
        vm.onStop()
    }
}
