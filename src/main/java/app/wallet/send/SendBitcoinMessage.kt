/*
 * Draws the send screen where the user reviews the recipient, may add a message, checks the amount
 * and fee lines, and starts the payment. Everything shown comes from viewModel.state, collected as
 * Compose state. Because collectAsState is called with no initial value, that state is a
 * StateFlow. User input goes back only through SendRecipientCallbacks methods: message edits, the
 * anonymous toggle, the send tap, the error dialog's Ok and the reset after navigation. Which
 * parts appear (message card, fee row, total row, spinner, error dialog, anonymous toggle,
 * navigation) is decided from fields of that state on each composition.
 */
package app.wallet.send

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.display.cardBackground
import app.display.fieldBackground
import app.display.formatDecimal
import app.display.formatLong
import app.model2.PaymentDirection
import app.ui.common.AlertButton
import app.ui.common.BackNavigationTopBar
import app.ui.common.applyAlertShadow
import app.ui.theme.Accent
import app.ui.theme.AccentTrack
import app.ui.theme.SubtleText
import wallet.WalletTransactionActor

/**
 * Back and close are separate callbacks, both handed to the top bar. navigateToConfirmation is
 * called from composition when the state flag is set, not from a click handler. The caller's
 * modifier is applied only to the outermost column.
 */
@Composable
fun SendBitcoinMessage(
    onBackClick: () -> Unit,
    onCloseClick: () -> Unit,
    navigateToConfirmation: () -> Unit,
    viewModel: SendRecipientCallbacks,
    modifier: Modifier = Modifier
) {

    // Each new state value recomposes this screen, including the navigation check at the
    // bottom.
    val state by viewModel.state.collectAsState()
    // Read from the composition here because the Button's onClick lambda runs outside composition
    // and cannot read a CompositionLocal itself.
    val focusManager = LocalFocusManager.current

    // The caller's modifier comes before fillMaxSize, background and padding, so any size or
    // padding it carries is applied first.
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .padding(bottom = 16.dp)
    ) {
        // showAction is false, yet a close icon is passed as content. The bar therefore has a back
        // arrow bound to onBackClick and a separate close button bound to onCloseClick.
        BackNavigationTopBar(
            title = "Send",
            onBackClick = onBackClick,
            showAction = false,
            content = {
                IconButton(
                    onClick = onCloseClick,
                    colors = IconButtonDefaults.iconButtonColors(
                        contentColor = MaterialTheme.colorScheme.onBackground
                    )
                ) {
                    // "Close" is the accessibility label for an icon that has no visible text.
                    Icon(imageVector = Icons.Default.Close, contentDescription = "Close")
                }
            }
        )

        Column(
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier.padding(horizontal = 16.dp)
        ) {
            // Shows the recipient for an outgoing payment. It takes recipientDataDisplay as the
            // info and recipientAddress as the name, both straight from state.
            WalletTransactionActor(
                direction = PaymentDirection.Sent,
                actorInfo = state.recipientDataDisplay,
                actorName = state.recipientAddress
            )

            // A maximum length of 0 disables the message field
            if (state.recipientData?.commentAllowed != 0L) {
                // This card also shows when recipientData is null, because null != 0L holds. Only
                // an explicit maximum of 0 hides it.
                Column(
                    verticalArrangement = Arrangement.spacedBy(22.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    modifier = Modifier
                        .clip(RoundedCornerShape(24.dp))
                        .background(MaterialTheme.colorScheme.cardBackground())
                        .fillMaxWidth()
                        .padding(20.dp)
                ) {
                    Row(
                        horizontalArrangement = Arrangement.SpaceBetween,
                        modifier = Modifier.fillMaxWidth()
                    ) {
                        Text(
                            text = "Add Message",
                            color = MaterialTheme.colorScheme.onBackground,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Bold
                        )
                        // commentAllowed is put into the string unformatted, so a maximum of 144
                        // reads "Max 144 characters". The amount lines use formatLong instead.
                        Text(
                            text = "Max ${state.recipientData?.commentAllowed} characters",
                            color = SubtleText,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Bold
                        )
                    }
                    // The field is controlled. It shows state.message, and each edit goes to
                    // onMessageChanged, so typed text appears only once the state holds it. The
                    // field does not cut input to commentAllowed, so whatever onMessageChanged
                    // stores is what is shown. singleLine with ImeAction.Done gives the keyboard a
                    // Done key instead of a newline.
                    TextField(
                        value = state.message,
                        onValueChange = { viewModel.onMessageChanged(it) },
                        modifier = Modifier.fillMaxWidth(),
                        textStyle = TextStyle(
                            color = MaterialTheme.colorScheme.onSurface,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Normal,
                            background = Color.Transparent
                        ),
                        placeholder = { Text("Message") },
                        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                        singleLine = true,
                        shape = RoundedCornerShape(16.dp),
                        colors = TextFieldDefaults.colors(
                            focusedContainerColor = MaterialTheme.colorScheme.fieldBackground(),
                            unfocusedContainerColor = MaterialTheme.colorScheme.fieldBackground(),
                            focusedIndicatorColor = Color.Transparent,
                            unfocusedIndicatorColor = Color.Transparent
                        )
                    )
                }
            }

            // The bottom padding follows the same test as the total row below. For example,
            // amountPerRecipient 1000 and totalAmount 1010 show the divider and total row with
            // 36dp below them, while equal values leave 16dp. Change both places together.
            Column(
                verticalArrangement = Arrangement.spacedBy(22.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                modifier = Modifier
                    .clip(RoundedCornerShape(24.dp))
                    .background(MaterialTheme.colorScheme.cardBackground())
                    .fillMaxWidth()
                    .padding(
                        top = 16.dp,
                        bottom = if (state.amountPerRecipient != state.totalAmount) 36.dp else 16.dp
                    )
                    .padding(horizontal = 20.dp)
            ) {
                // The amount and fee rows sit together with 12dp spacing. The outer column's 22dp
                // spacing separates this group from the divider and total row.
                Column(
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Row(
                        horizontalArrangement = Arrangement.SpaceBetween,
                        modifier = Modifier.fillMaxWidth()
                    ) {
                        Text(
                            text = "Amount",
                            color = MaterialTheme.colorScheme.onBackground,
                            fontSize = 18.sp,
                            fontWeight = FontWeight.Medium
                        )
                        // The amount line shows amountPerRecipient and the total line totalAmount,
                        // both through formatLong.
                        Text(
                            text = "${formatLong(state.amountPerRecipient)} SATS",
                            color = MaterialTheme.colorScheme.onBackground,
                            fontSize = 18.sp,
                            fontWeight = FontWeight.Bold
                        )
                    }
                    // A null recipientData counts as a fee of 0.0, so the fee row is
                    // hidden. A fee of exactly 0 is hidden as well.
                    if ((state.recipientData?.opaFeesInPercent ?: 0.0) > 0.0) {
                        Row(
                            horizontalArrangement = Arrangement.SpaceBetween,
                            modifier = Modifier.fillMaxWidth()
                        ) {
                            // The Double percentage goes through toBigDecimal before
                            // formatDecimal, so the label is built from the Double's decimal
                            // string form and not from binary float digits. The null-safe chain
                            // cannot be null here, because the surrounding check already needs a
                            // value above 0.0.
                            Text(
                                text = "Fees (${state.recipientData?.opaFeesInPercent?.let { it.toBigDecimal().formatDecimal() }}%)",
                                color = SubtleText,
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Medium
                            )
                            // The fee shown is feeAmount taken from state. It is not worked out
                            // here from the percentage, and it is formatted with formatDecimal,
                            // unlike the formatLong amount lines.
                            Text(
                                text = "${state.feeAmount.formatDecimal()} SATS",
                                color = SubtleText,
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Bold
                            )
                        }
                    }
                }
                // The divider and total row appear only when the total differs from the
                // per-recipient amount, so a screen with no fee and a single recipient shows just
                // the Amount line.
                if (state.amountPerRecipient != state.totalAmount) {
                    HorizontalDivider()
                    Row(
                        horizontalArrangement = Arrangement.SpaceBetween,
                        modifier = Modifier.fillMaxWidth()
                    ) {
                        Text(
                            text = "Total Amount",
                            color = MaterialTheme.colorScheme.onBackground,
                            fontSize = 18.sp,
                            fontWeight = FontWeight.Medium
                        )
                        Text(
                            text = "${formatLong(state.totalAmount)} SATS",
                            color = MaterialTheme.colorScheme.onBackground,
                            fontSize = 18.sp,
                            fontWeight = FontWeight.Bold
                        )
                    }
                }
            }

            // onTransactionStart is called before the focus move. If the message field holds
            // focus, moving it Down shifts focus to the next focusable element below.
            Button(
                onClick = {
                    viewModel.onTransactionStart()
                    focusManager.moveFocus(FocusDirection.Down)
                },
                modifier = Modifier.fillMaxWidth(),
                contentPadding = PaddingValues(vertical = 16.dp)
            ) {
                // While loadingPayment is true, a 20dp spinner in Accent takes the place of the
                // "SEND IT" label inside the same button. The button keeps its size because its
                // contentPadding stays the same.
                if (state.loadingPayment) {
                    Box {
                        CircularProgressIndicator(
                            modifier = Modifier
                                .size(20.dp)
                                .align(Alignment.Center),
                            color = Accent
                        )
                    }
                } else {
                    Text(
                        text = "SEND IT",
                        fontSize = 18.sp,
                        fontWeight = FontWeight.SemiBold
                    )
                }
            }

            // The toggle shows only when the recipient is a user (hasUser). A null recipientData
            // hides it.
            if (state.recipientData?.hasUser == true) {
                // The 20dp horizontal padding matches the inner padding of the cards above, so
                // this row lines up with their content.
                Row(
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 20.dp)
                ) {
                    Text(
                        text = "Send Anonymously",
                        color = MaterialTheme.colorScheme.onBackground,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold
                    )
                    // The switch is controlled. It shows isAnonymous, and a flip only reaches
                    // onAnonymousToggled, so the thumb moves once the state changes.
                    Switch(
                        checked = state.isAnonymous,
                        onCheckedChange = { viewModel.onAnonymousToggled(it) },
                        colors = SwitchDefaults.colors(
                            checkedThumbColor = Accent,
                            checkedTrackColor = AccentTrack
                        )
                    )
                }
            }
        }
    }

    // The dialog appears whenever paymentError is non-null and shows that text. onDismissRequest
    // does nothing, so tapping outside or pressing back leaves it open, and only the Ok button
    // acts by calling onBackPressed. The dialog stays on screen for as long as paymentError stays
    // non-null.
    state.paymentError?.let { message ->
        AlertDialog(
            onDismissRequest = {},
            confirmButton = {
                AlertButton(title = "Ok", onClick = { viewModel.onBackPressed() })
            },
            modifier = Modifier.applyAlertShadow(),
            title = { Text("Error") },
            text = { Text(message) }
        )
    }

    // Navigate once the payment went through, then reset the flag
    if (state.navigateToConfirmation) {
        // This runs during composition, not in an effect, so it runs again on every recomposition
        // that still reads navigateToConfirmation as true. The onScanRetry call right after it is
        // what stops repeated navigation. Keep the two calls together and in this order.
        navigateToConfirmation()
        viewModel.onScanRetry()
    }
}
