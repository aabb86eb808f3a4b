/*
 * Shows the recipient step of a send flow. A search field holds the view model's search term.
 * Below it, a list shows recent recipients while the field is empty and search results otherwise.
 * A continue button submits the typed text as a manual recipient. Everything drawn comes from one
 * state flow collected at the top, and the search, list, button and dialog report user actions
 * back to the view model as calls. Moving on to the amount or message step is driven by boolean
 * flags in that state: the screen acts on a flag during composition and then tells the view model.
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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.QrCodeScanner
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.display.avatarUrl
import app.display.displayName
import app.display.fieldBackground
import app.display.panelBackground
import app.display.subtitle
import app.display.title
import app.display.titleResId
import app.labels.ContactSource
import app.model2.LoadState
import app.model2.Recipient
import app.ui.common.AlertButton
import app.ui.common.BackNavigationTopBar
import app.ui.common.applyAlertShadow
import app.ui.theme.ProgressColor
import app.ui.theme.SectionTitleColor

/**
 * The caller owns the navigation lambdas. onCloseClick is wired only to the top bar's close icon,
 * and navigateToQrCodeScanner only to the trailing icon shown while the field is empty.
 */
@Composable
fun SendBitcoinRecipient(
    onCloseClick: () -> Unit,
    navigateToAmount: () -> Unit,
    navigateToMessage: () -> Unit,
    navigateToQrCodeScanner: () -> Unit,
    viewModel: SendRecipientCallbacks,
    modifier: Modifier = Modifier,
) {
    // collectAsState recomposes the screen on each emission, and every read of state below uses
    // this one snapshot. The field, list, button, dialog and navigation checks therefore always
    // agree within a frame.
    val state by viewModel.state.collectAsState()
    // Remembered across recompositions, this one scroll state backs both the recent list and the
    // search results, since both render into the same LazyColumn.
    val listState = rememberLazyListState()
    val colors = MaterialTheme.colorScheme

    Column(
        modifier = modifier
            .fillMaxSize()
            .background(colors.background)
            .padding(bottom = 16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        BackNavigationTopBar(
            title = "Send",
            showBack = false,
            onBackClick = {},
            showAction = false,
            content = {
                IconButton(
                    onClick = onCloseClick,
                    colors = IconButtonDefaults.iconButtonColors(
                        contentColor = MaterialTheme.colorScheme.onSurface
                    ),
                ) {
                    Icon(imageVector = Icons.Default.Close, contentDescription = null)
                }
            },
        )

        Column(
            modifier = Modifier.padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // weight(1f, fill = false) lets the panel shrink to fit its content but caps it at the
            // space left in the column. A long list then scrolls inside the panel instead of
            // pushing the CONTINUE button off screen.
            Column(
                modifier = Modifier
                    .clip(RoundedCornerShape(24.dp))
                    .background(colors.panelBackground())
                    .padding(start = 20.dp, top = 20.dp, end = 20.dp)
                    .weight(1f, fill = false),
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                Row(
                    modifier = Modifier
                        .clip(RoundedCornerShape(16.dp))
                        .background(colors.fieldBackground())
                        .padding(end = 8.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The field is controlled: it shows state.recipientSearchTerm, and each
                    // keystroke only calls search. The visible text changes once the view model
                    // emits the new term.
                    OutlinedTextField(
                        value = state.recipientSearchTerm,
                        onValueChange = { viewModel.search(it) },
                        modifier = Modifier.weight(1f),
                        textStyle = TextStyle(
                            color = colors.onSurface,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Medium,
                            background = Color.Transparent,
                        ),
                        placeholder = { Text(text = "Enter address") },
                        // Clears the search term when there is input, otherwise opens the QR code scanner
                        trailingIcon = {
                            if (state.recipientSearchTerm.isNotEmpty()) {
                                // Clearing is done by searching for an empty string. Once that
                                // term comes back, the list switches to recent recipients and this
                                // icon turns back into the scanner button.
                                IconButton(onClick = { viewModel.search("") }) {
                                    Icon(imageVector = Icons.Default.Clear, contentDescription = null)
                                }
                            } else {
                                IconButton(onClick = { navigateToQrCodeScanner() }) {
                                    Icon(imageVector = Icons.Default.QrCodeScanner, contentDescription = null)
                                }
                            }
                        },
                        singleLine = true,
                        colors = OutlinedTextFieldDefaults.colors(
                            focusedContainerColor = Color.Transparent,
                            unfocusedContainerColor = Color.Transparent,
                            disabledContainerColor = Color.Transparent,
                            focusedBorderColor = Color.Transparent,
                            unfocusedBorderColor = Color.Transparent,
                        ),
                    )
                }
                // The heading shows only with an empty term and at least one recent recipient. If
                // latestRecipients is still empty while recent recipients load, only the spinner
                // below appears, with no heading.
                if (state.recipientSearchTerm.isEmpty() && state.latestRecipients.isNotEmpty()) {
                    Text(
                        text = "Recent Addresses",
                        color = SectionTitleColor,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.SemiBold,
                    )
                }
                LazyColumn(
                    state = listState,
                    contentPadding = PaddingValues(bottom = 20.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                ) {
                    // The term picks the branch first, then the matching load state. With "" and
                    // latestRecipientsState Loading, a spinner shows. With "bc1" and
                    // searchRecipientsState Loading, a spinner shows even if recent recipients are
                    // already loaded. In every other case the matching list renders.
                    if (state.recipientSearchTerm.isEmpty()) {
                        if (state.latestRecipientsState == LoadState.Loading) {
                            item {
                                Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                                    CircularProgressIndicator()
                                }
                            }
                        } else {
                            // A null displayName becomes empty text. The divider is left off any
                            // row equal (by !=) to the last recent recipient, so the final row has
                            // none. Tapping a row calls onRecipientChosen, not the search variant.
                            items(state.latestRecipients) { item ->
                                WalletRecipient(
                                    name = item.displayName().orEmpty(),
                                    chipText = item.avatarUrl(),
                                    chipIcon = null,
                                    showDivider = item != state.latestRecipients.lastOrNull(),
                                    onClick = { viewModel.onRecipientChosen(item) },
                                )
                            }
                        }
                    } else if (state.searchRecipientsState == LoadState.Loading) {
                        item {
                            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                                CircularProgressIndicator()
                            }
                        }
                    } else {
                        // Search rows map subtitle to the name and title plus titleResId to the
                        // chip. They pass no showDivider, so WalletRecipient's default applies.
                        // Taps go to onSearchRecipientChosen.
                        items(state.searchRecipients) { item ->
                            WalletRecipient(
                                name = item.subtitle().orEmpty(),
                                chipText = item.title(),
                                chipIcon = item.titleResId(),
                                onClick = { viewModel.onSearchRecipientChosen(item) },
                            )
                        }
                    }
                }
            }
            // The current search term is wrapped as typed, including an empty one, into a
            // SingleRecipient. It is passed with ContactSource.Manual, so this path is recorded
            // the same way whether or not a list row was ever picked.
            Button(
                onClick = {
                    viewModel.recordScan(Recipient.SingleRecipient(state.recipientSearchTerm), ContactSource.Manual)
                },
                modifier = Modifier.fillMaxWidth(),
                contentPadding = PaddingValues(vertical = 16.dp),
            ) {
                // While recipient data is loading, a 20dp spinner replaces the label inside the
                // button, so the button keeps its size.
                if (state.loadingRecipientData) {
                    Box {
                        CircularProgressIndicator(
                            modifier = Modifier
                                .size(20.dp)
                                .align(Alignment.Center),
                            color = ProgressColor,
                        )
                    }
                } else {
                    Text(text = "CONTINUE", fontSize = 18.sp, fontWeight = FontWeight.Bold)
                }
            }
        }
    }

    // The dialog stays up while recipientError is non-null. Its onDismissRequest is empty, so
    // tapping outside or pressing back leaves it open. Only Ok calls onSearchClosed, the same call
    // the launched effect makes on entry.
    state.recipientError?.let { message ->
        AlertDialog(
            onDismissRequest = {},
            confirmButton = {
                AlertButton("Ok", onClick = { viewModel.onSearchClosed() })
            },
            modifier = Modifier.applyAlertShadow(),
            title = { Text(text = "Error") },
            text = { Text(text = message) },
        )
    }

    // Navigation flags are reset on the view model once the navigation has been triggered
    if (state.navigateToAmount) {
        // This runs in the composition body, not in a click handler. While the flag stays true,
        // each recomposition calls navigateToAmount again, and onResultsShown is the call that
        // lets the view model drop it.
        navigateToAmount()
        viewModel.onResultsShown()
    }
    if (state.navigateToMessage) {
        // The message step is reached the same way, but it is followed by onRecipientCleared
        // rather than onResultsShown. The two flags are reported back through different view model
        // calls.
        navigateToMessage()
        viewModel.onRecipientCleared()
    }
    // Keyed on Unit, so onSearchClosed runs once each time this screen enters composition (clearing
    // a recipient error left from an earlier visit), not on every recomposition or state change.
    LaunchedEffect(Unit) {
        viewModel.onSearchClosed()
    }
}
