/*
 * Shows the outcome of a sent payment, driven entirely by the state that the viewModel exposes.
 * The state is collected once, and each recomposition reads the transaction, recipient and comment
 * from it to fill one column. That column holds a top bar with a close button, a progress or
 * completion visual, the amount and recipient, an optional bulk-send counter and an optional
 * message, with a footer image at the bottom. User actions leave through the callbacks: closing
 * goes to onCloseClick, and a recipient click goes to navigateToUser. When the screen leaves
 * composition, onTransactionCancel is called on the same viewModel.
 */
package app.wallet.send

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.R
import app.display.cardBackground
import app.display.formatLong
import app.display.nullIfBlank
import app.display.toSeconds
import app.labels.ScreenName
import app.model2.PaymentDirection
import app.model2.RecipientType
import app.chat.NavigateToUserData
import app.ui.theme.AccentColor
import app.ui.common.BackNavigationTopBar
import app.ui.common.LinkifyText
import kotlin.math.absoluteValue
import wallet.WalletTransactionActor

/**
 * The viewModel serves two roles: its state flow drives every value shown here, and its
 * onTransactionCancel is the dispose hook. Each emission of that flow recomposes the screen.
 */
@Composable
fun SendBitcoinConfirmation(
    onCloseClick: () -> Unit,
    navigateToUser: (NavigateToUserData) -> Unit,
    viewModel: SendRecipientCallbacks,
    modifier: Modifier = Modifier
) {
    // region State
    val state by viewModel.state.collectAsState()
    // endregion

    // region Content
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.surface)
            .padding(bottom = 36.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The back arrow is hidden and its handler does nothing, so the close icon in content is
        // the only way out of this bar. That icon calls onCloseClick.
        BackNavigationTopBar(
            title = "Zap Sent",
            showBack = false,
            onBackClick = {},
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

        // weight(1f) gives this column all the height that the top bar and footer leave over. This
        // keeps the footer image pinned to the bottom of the outer column.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.spacedBy(40.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Payment still pending: show progress, otherwise the completion image
            if (state.transaction?.isSuccess == false) {
                // This branch is taken only when a transaction exists and isSuccess is false. A
                // null transaction makes the comparison false, so the completion image is shown
                // instead of the progress indicator.
                Column(verticalArrangement = Arrangement.spacedBy(24.dp)) {
                    CircularProgressIndicator(
                        modifier = Modifier
                            .size(72.dp)
                            .fillMaxWidth()
                            .align(Alignment.CenterHorizontally),
                        color = AccentColor
                    )
                    Text(
                        text = "Payment in progress. You may leave this page.",
                        modifier = Modifier
                            .background(AccentColor, RoundedCornerShape(11.dp))
                            .padding(horizontal = 16.dp, vertical = 8.dp),
                        color = MaterialTheme.colorScheme.onSurface,
                        fontSize = 16.sp,
                        textAlign = TextAlign.Center,
                        lineHeight = 18.sp
                    )
                }
            } else {
                // Reached both for a successful transaction and when there is no transaction at
                // all.
                Image(
                    painter = painterResource(R.drawable.img_payment_complete),
                    contentDescription = null,
                    modifier = Modifier
                        .background(MaterialTheme.colorScheme.cardBackground, RoundedCornerShape(24.dp))
                        .fillMaxWidth()
                        .padding(vertical = 40.dp)
                )
            }

            Column(
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // With no transaction the amount falls back to 0L, so the screen shows
                // formatLong(0) followed by " SATS".
                val sats =
                    state.transaction?.toSeconds() ?: 0L

                // The sign is dropped before formatting, so -2100 and 2100 both pass 2100 to
                // formatLong.
                Text(
                    text = formatLong(sats.absoluteValue) + " SATS",
                    color = MaterialTheme.colorScheme.onSurface,
                    fontSize = 42.sp,
                    fontWeight = FontWeight.Bold
                )

                // The click does nothing unless the recipient is a user (an Lnurl with a user).
                WalletTransactionActor(
                    direction = PaymentDirection.Sent,
                    actorInfo = state.recipientDataDisplay,
                    actorName = state.recipientAddress,
                    onClick = {
                        state.recipientData?.userName()?.let {
                            // Passes this screen's name along with the recipient's user id as the
                            // navigation source.
                            navigateToUser(
                                NavigateToUserData(
                                    it,
                                    ScreenName.WalletSendBitcoinConfirmation
                                )
                            )
                        }
                    }
                )
            }

            // The counter section appears only when the transaction carries a bulk value. A single
            // payment, or no transaction at all, skips the section entirely.
            val command = state.transaction?.bulk
            command?.let {
                Column(
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // This when is used as a value and has no else branch, so it must name every
                    // RecipientType. Adding a new type stops this from compiling until it gets a
                    // label here. Special, Group and Event all share the same label.
                    val commandLabel = when (it.type) {
                        RecipientType.City -> "Geo Zapping:"
                        RecipientType.DistanceFromMyself -> "Proximity Zap:"
                        RecipientType.Special, RecipientType.Group, RecipientType.Event -> "Mass Zap:"
                    }
                    Text(
                        text = commandLabel,
                        color = MaterialTheme.colorScheme.onSurface,
                        fontSize = 22.sp,
                        fontWeight = FontWeight.SemiBold,
                        textAlign = TextAlign.Center
                    )
                    // command and it are the same object inside this let. For example,
                    // nbSendedSuccess 3 and nbToSend 5 render as "3/5".
                    Text(
                        text = "${command.nbSendedSuccess}/${command.nbToSend}",
                        color = MaterialTheme.colorScheme.onSurface,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Medium,
                        textAlign = TextAlign.Center
                    )
                }
            }
            // The message section is shown only when the transaction and its comment are non-null
            // and nullIfBlank returns a value. Otherwise, comment is null and the let below draws
            // nothing.
            val comment = (state.transaction?.comment)?.nullIfBlank()
            comment?.let {
                Column(
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = "Message:",
                        color = MaterialTheme.colorScheme.onSurface,
                        fontSize = 22.sp,
                        fontWeight = FontWeight.SemiBold,
                        textAlign = TextAlign.Center
                    )
                    // The selection container lets the user select and copy the message. The text
                    // inside is rendered by LinkifyText with the primary color as its link color.
                    SelectionContainer {
                        LinkifyText(
                            text = it,
                            linkColor = MaterialTheme.colorScheme.primary,
                            color = MaterialTheme.colorScheme.onSurface,
                            fontSize = 18.sp,
                            fontWeight = FontWeight.Medium,
                            textAlign = TextAlign.Center
                        )
                    }
                }
            }
        }

        // The footer sits outside the weighted column, so it always takes its own height below the
        // content. If the content is long, the weighted column is squeezed rather than the footer.
        Image(
            painter = painterResource(R.drawable.img_confirmation_footer),
            contentDescription = null
        )
    }
    // endregion

    DisposableEffect(Unit) {
        // The key is Unit, so the effect starts once, and onTransactionCancel runs only when
        // this screen leaves composition, not on each recomposition.
        onDispose(viewModel::onTransactionCancel)
    }
}
