/*
 * Renders the details screen for one wallet payment from the state flow of a
 * WalletTransactionDetailsActions, which by default is a Hilt view model built for the given
 * transaction id. Each recomposition branches on that state. A loaded transaction shows a status
 * image, a title and subtitle worked out from direction and bulk type, up to two navigation
 * buttons, the amount, fees, timestamp and message. Without a transaction it shows either an error
 * text or a spinner. Pull-to-refresh calls retry, leaving composition calls onCleared, and
 * navigation goes out through the three callbacks using details the state already holds.
 */
package app.wallet.details

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import app.R
import app.chat.NavigateToChatData
import app.chat.NavigateToEventData
import app.chat.NavigateToUserData
import app.display.DateFormats
import app.display.absoluteDecimal
import app.display.balanceDecimal
import app.display.formatDecimal
import app.display.formatLong
import app.display.nullIfBlank
import app.display.toSeconds
import app.display.valueDecimal
import app.model2.PaymentDirection
import app.model2.RecipientType
import app.ui.common.BackNavigationTopBar
import app.ui.common.ChipText
import app.ui.common.LinkifyText
import app.ui.theme.AccentColor
import app.ui.theme.HighlightColor
import app.ui.theme.ReceivedColor
import app.ui.theme.SecondaryTextColor
import app.ui.theme.SuccessBackground
import java.math.BigDecimal
import kotlin.math.absoluteValue

/**
 * The default viewModel comes from hiltViewModel with an assisted factory, which passes
 * transactionId to factory.create. Only state, retry and onCleared are used from the actions, so
 * any other implementation can be passed in instead.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun WalletTransactionDetails(
    transactionId: String,
    onBackClick: () -> Unit,
    navigateToChat: (NavigateToChatData) -> Unit,
    navigateToEvent: (NavigateToEventData) -> Unit,
    navigateToUser: (NavigateToUserData) -> Unit,
    modifier: Modifier = Modifier,
    viewModel: WalletTransactionDetailsActions =
        hiltViewModel<WalletTransactionDetailsViewModel, WalletTransactionDetailsViewModel.Factory>(
            creationCallback = { factory ->
                factory.create(transactionId)
            },
        ),
) {
    // collectAsState subscribes to the state flow, and each emission recomposes the screen. The
    // click lambdas below read state through this delegate, so they see the value current at click
    // time, not at composition time.
    val state by viewModel.state.collectAsState()

    // True only while a reload runs for a transaction already on screen. During the first load the
    // transaction is null, so this stays false and the centered spinner shows instead of the pull
    // indicator. The lazy is recreated on every recomposition, so it always reflects the current
    // state.
    val canDismiss = lazy {
        state.isLoading && state.transaction != null
    }

    // Keyed on Unit, so this effect runs once per entry into composition. Its onDispose calls
    // onCleared on the actions when the screen leaves composition, which ties that cleanup to the
    // composable's lifetime.
    DisposableEffect(Unit) {
        onDispose {
            viewModel.onCleared()
        }
    }

    // refreshing follows canDismiss, so the indicator spins only during reloads of a shown
    // transaction. A completed pull gesture calls retry on the actions.
    val pullRefreshState =
        rememberPullRefreshState(
            refreshing = canDismiss.value,
            onRefresh = { viewModel.retry() },
        )

    // The theme background is painted behind both the top bar and the content.
    Column(
        modifier = modifier.background(MaterialTheme.colorScheme.background),
    ) {
        BackNavigationTopBar(
            title = "Transaction",
            onBackClick = onBackClick,
            showAction = false,
        )

        // pullRefresh sits on the Box that wraps the scrolling column, so nested scroll from
        // verticalScroll reaches it. The indicator is a later sibling and therefore draws on top.
        Box(
            modifier = Modifier.pullRefresh(pullRefreshState),
        ) {
            // The bottom and horizontal padding come before verticalScroll, so they inset the
            // viewport instead of scrolling with the content. Long messages stay reachable by
            // scrolling.
            Column(
                modifier =
                    Modifier
                        .fillMaxSize()
                        .padding(horizontal = 16.dp)
                        .padding(bottom = 16.dp)
                        .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The screen picks one of three branches. A loaded transaction wins even if error
                // is also set; otherwise the error text shows; otherwise the first-load spinner.
                // The elvis chain works because each let block ends in a composable call that
                // returns Unit, which is non-null, so a later branch runs only when the earlier
                // receiver is null.
                state.transaction?.let { transaction ->
                    val title =
                        when (transaction.direction) {
                            // For a sent payment, success picks the title by bulk type, and
                            // anything not successful reads "Sending...". For example, a
                            // successful send with a City bulk reads "Geo Zap Sent", and one with
                            // no bulk reads "Zap Sent".
                            PaymentDirection.Sent -> {
                                if (transaction.isSuccess) {
                                    when (transaction.bulk?.type) {
                                        RecipientType.City -> {
                                            "Geo Zap Sent"
                                        }

                                        RecipientType.DistanceFromMyself -> {
                                            "Proximity Zap Sent"
                                        }

                                        else -> {
                                            "Zap Sent"
                                        }
                                    }
                                } else {
                                    "Sending..."
                                }
                            }

                            PaymentDirection.Received -> {
                                // Received titles key on fromBulk, not bulk. A non-null fromBulk
                                // of a type other than City or DistanceFromMyself reads "Mass Zap
                                // Received", and a null one reads "Zap Received".
                                val receivedBulk = transaction.fromBulk
                                if (receivedBulk != null) {
                                    when (receivedBulk.type) {
                                        RecipientType.City -> {
                                            "Geo Zap Received"
                                        }

                                        RecipientType.DistanceFromMyself -> {
                                            "Proximity Zap Received"
                                        }

                                        else -> {
                                            "Mass Zap Received"
                                        }
                                    }
                                } else {
                                    "Zap Received"
                                }
                            }
                        }

                    // Sent transactions without a named recipient describe the bulk recipients instead
                    val subtitle =
                        when (transaction.direction) {
                            // Recipient order for a sent payment is the internal user's name, then
                            // lnurl, then invoice. If actor exists but all three are null, the let
                            // yields null and the chain still falls through to bulk. It yields
                            // null, hiding the recipient button, when bulk is also null.
                            PaymentDirection.Sent -> {
                                transaction.recipient?.let { actor ->
                                    actor.internalUser?.name ?: actor.lnurl ?: actor.invoice
                                } ?: transaction.bulk?.let { bulk ->
                                    when (bulk.type) {
                                        // For example, nbToSend 1200 with name "5 km" reads
                                        // "1,200 people within 5 km", while City reads
                                        // "… people in <name>". The count goes through
                                        // formatLong.
                                        RecipientType.DistanceFromMyself -> {
                                            "${formatLong(bulk.nbToSend)} people within ${bulk.name}"
                                        }

                                        else -> {
                                            "${formatLong(bulk.nbToSend)} people in ${bulk.name}"
                                        }
                                    }
                                }
                            }

                            // A received subtitle is the sender's internal name or else their
                            // lnurl. Invoice is not considered and there is no bulk fallback, so a
                            // sender with neither gives null and no recipient button.
                            PaymentDirection.Received -> {
                                transaction.sender?.let { actor ->
                                    actor.internalUser?.name ?: actor.lnurl
                                }
                            }
                        }

                    // The recipient's thumbnail comes first and the sender's is the fallback,
                    // whatever the direction.
                    val picture =
                        transaction.recipient?.internalUser?.publicThumbnailURL
                            ?: transaction.sender?.internalUser?.publicThumbnailURL

                    // The 44dp gap separates the header block (status, title, buttons) from the
                    // amount and message block.
                    Column(
                        verticalArrangement = Arrangement.spacedBy(44.dp),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        Column(
                            verticalArrangement = Arrangement.spacedBy(16.dp),
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            // isSuccess chooses between the success icon and a spinner. The
                            // spinner's box keeps the icon's 140dp height, so the title below
                            // stays in place.
                            if (transaction.isSuccess) {
                                Image(
                                    painter = painterResource(R.drawable.ic_transaction_success),
                                    contentDescription = null,
                                    modifier =
                                        Modifier
                                            .size(140.dp)
                                            .background(SuccessBackground, CircleShape),
                                )
                            } else {
                                Box(
                                    modifier =
                                        Modifier
                                            .fillMaxWidth()
                                            .height(140.dp)
                                            .padding(vertical = 40.dp),
                                    contentAlignment = Alignment.Center,
                                ) {
                                    CircularProgressIndicator(
                                        modifier = Modifier.size(72.dp).align(Alignment.Center),
                                        color = AccentColor,
                                    )
                                }
                            }

                            Text(
                                text = title,
                                color = MaterialTheme.colorScheme.onBackground,
                                fontSize = 36.sp,
                                fontWeight = FontWeight.SemiBold,
                                textAlign = TextAlign.Center,
                                lineHeight = 40.sp,
                            )

                            if (subtitle != null) {
                                // The click goes to the first target the state holds: group chat,
                                // then event, then user sheet. If all three are null, the click
                                // does nothing. The button still shows as long as there is a
                                // subtitle, even when none of the targets is loaded.
                                Button(
                                    onClick = {
                                        val chatDetails = state.groupDetails
                                        if (chatDetails != null) {
                                            navigateToChat(chatDetails)
                                        } else {
                                            val eventDetails = state.eventDetails
                                            if (eventDetails != null) {
                                                navigateToEvent(eventDetails)
                                            } else {
                                                val userDetails = state.sheetDetails
                                                if (userDetails != null) {
                                                    navigateToUser(userDetails)
                                                }
                                            }
                                        }
                                    },
                                ) {
                                    Row(
                                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                                        verticalAlignment = Alignment.CenterVertically,
                                    ) {
                                        // Subtitles for a City bulk may wrap to two lines before
                                        // the ellipsis, and all others are cut at one. The check
                                        // reads bulk, not fromBulk.
                                        Text(
                                            text = subtitle,
                                            color = HighlightColor,
                                            fontSize = 14.sp,
                                            fontWeight = FontWeight.SemiBold,
                                            textAlign = TextAlign.Center,
                                            overflow = TextOverflow.Ellipsis,
                                            maxLines = if (transaction.bulk?.type == RecipientType.City) 2 else 1,
                                        )

                                        // The avatar chip is added only when a thumbnail was
                                        // found. Otherwise the button holds just the text.
                                        if (picture != null) {
                                            ChipText(
                                                picture,
                                                modifier =
                                                    Modifier
                                                        .clip(CircleShape)
                                                        .size(28.dp)
                                                        .border(1.dp, HighlightColor, CircleShape),
                                                contentDescription = null,
                                            )
                                        }
                                    }
                                }
                            }

                            // This origin button appears only for received payments that have a
                            // fromBulk, and takeIf drops DistanceFromMyself, so proximity zaps get
                            // no origin link. It shows the bulk name and opens the groupRefDetails
                            // chat, else the eventRefDetails event. If neither is set, it does
                            // nothing.
                            transaction.fromBulk
                                ?.takeIf { it.type != RecipientType.DistanceFromMyself }
                                ?.let { bulk ->
                                    Button(
                                        onClick = {
                                            val groupRefDetails = state.groupRefDetails
                                            if (groupRefDetails != null) {
                                                navigateToChat(groupRefDetails)
                                            } else {
                                                val eventRefDetails = state.eventRefDetails
                                                if (eventRefDetails != null) {
                                                    navigateToEvent(eventRefDetails)
                                                }
                                            }
                                        },
                                    ) {
                                        Text(
                                            text = bulk.name,
                                            color = HighlightColor,
                                            fontSize = 14.sp,
                                            fontWeight = FontWeight.SemiBold,
                                            textAlign = TextAlign.Center,
                                            overflow = TextOverflow.Ellipsis,
                                            maxLines = 1,
                                        )
                                    }
                                }
                        }

                        // Holds the amount, fees and time in a tight column, followed by the
                        // optional message 32dp below.
                        Column(
                            verticalArrangement = Arrangement.spacedBy(32.dp),
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            Column(
                                verticalArrangement = Arrangement.spacedBy(4.dp),
                                horizontalAlignment = Alignment.CenterHorizontally,
                            ) {
                                // The sign of the toSeconds value is dropped, so direction shows
                                // only by color. For example, -1500 reads "1,500 SATS" in the
                                // onBackground color for a sent payment, while the same magnitude
                                // reads in ReceivedColor when received.
                                Text(
                                    text = formatLong(transaction.toSeconds().absoluteValue) + " SATS",
                                    color =
                                        when (transaction.direction) {
                                            PaymentDirection.Sent -> MaterialTheme.colorScheme.onBackground
                                            PaymentDirection.Received -> ReceivedColor
                                        },
                                    fontSize = 32.sp,
                                    fontWeight = FontWeight.Bold,
                                    textAlign = TextAlign.Center,
                                )

                                // Fee lines appear only for sent payments. When valueDecimal and
                                // balanceDecimal are both non-null, two labelled lines show.
                                // Otherwise a single "Fees" line shows only if absoluteDecimal is
                                // above zero. For example, a null valueDecimal with
                                // absoluteDecimal 0 shows no fee line at all.
                                if (transaction.direction == PaymentDirection.Sent) {
                                    if (transaction.valueDecimal() != null && transaction.balanceDecimal() != null) {
                                        Text(
                                            text = "Acme Wallet Fees: ${transaction.valueDecimal()?.formatDecimal()}",
                                            color = SecondaryTextColor,
                                            fontSize = 14.sp,
                                            fontWeight = FontWeight.Normal,
                                            textAlign = TextAlign.Center,
                                        )
                                        Text(
                                            text = "Routing Fees: ${transaction.balanceDecimal()?.formatDecimal()}",
                                            color = SecondaryTextColor,
                                            fontSize = 14.sp,
                                            fontWeight = FontWeight.Normal,
                                            textAlign = TextAlign.Center,
                                        )
                                    } else if (transaction.absoluteDecimal() > BigDecimal.ZERO) {
                                        Text(
                                            text = "Fees: ${transaction.absoluteDecimal().formatDecimal()}",
                                            color = SecondaryTextColor,
                                            fontSize = 14.sp,
                                            fontWeight = FontWeight.Normal,
                                            textAlign = TextAlign.Center,
                                        )
                                    }
                                }

                                // Date and time both come from transaction.time through
                                // DateFormats and are joined by one space.
                                Text(
                                    text = "${DateFormats.formatDate(transaction.time)} ${DateFormats.formatTime(transaction.time)}",
                                    color = SecondaryTextColor,
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight.Normal,
                                    textAlign = TextAlign.Center,
                                )
                            }

                            // The message section appears only when nullIfBlank returns non-null
                            // for the comment. Otherwise nothing is added below the amount block.
                            transaction.comment.nullIfBlank()?.let { comment ->
                                Column(
                                    verticalArrangement = Arrangement.spacedBy(16.dp),
                                    horizontalAlignment = Alignment.CenterHorizontally,
                                ) {
                                    Text(
                                        text = "Message:",
                                        color = MaterialTheme.colorScheme.onBackground,
                                        fontSize = 22.sp,
                                        fontWeight = FontWeight.SemiBold,
                                        textAlign = TextAlign.Center,
                                    )
                                    // Lets the user select and copy the message, including any
                                    // links rendered by LinkifyText.
                                    SelectionContainer {
                                        LinkifyText(
                                            text = comment,
                                            linkColor = MaterialTheme.colorScheme.primary,
                                            color = MaterialTheme.colorScheme.onBackground,
                                            fontSize = 18.sp,
                                            fontWeight = FontWeight.Medium,
                                            textAlign = TextAlign.Center,
                                        )
                                    }
                                }
                            }
                        }
                    }
                } ?: state.error?.let {
                    // The error text is fixed and shows no detail from state.error. Because this
                    // branch also sits inside the pullRefresh Box, a pull can still call retry
                    // from here.
                    Box(
                        modifier = Modifier.fillMaxSize(),
                    ) {
                        Text(text = "An error occurred")
                    }
                } ?: Box(
                    modifier = Modifier.fillMaxSize(),
                ) {
                    // This spinner covers the first load, when there is neither a transaction nor
                    // an error. It is centered in the full size of the content area.
                    CircularProgressIndicator(
                        modifier = Modifier.size(32.dp).align(Alignment.Center),
                        color = HighlightColor,
                    )
                }
            }

            // Alpha is 0 unless canDismiss is true, so the indicator stays invisible while the
            // user drags. It shows only once a reload of an already shown transaction is running.
            PullRefreshIndicator(
                refreshing = canDismiss.value,
                state = pullRefreshState,
                modifier =
                    Modifier
                        .align(Alignment.TopCenter)
                        .alpha(if (canDismiss.value) 1f else 0f),
                backgroundColor = MaterialTheme.colorScheme.surface,
                contentColor = AccentColor,
            )
        }
    }
}
