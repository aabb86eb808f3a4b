/*
 * Renders an event detail screen from one state object collected from an injected view model: a
 * background image, then a loading spinner, the scrollable event content or a failure message.
 * Taps in the content are sent to the view model through small private helpers, or to navigation
 * callbacks the caller supplies. One-shot requests in the state (going back, sharing a link,
 * opening a conversation, launching a send flow) are acted on during composition and then cleared
 * by a view model call. Loading starts from a LaunchedEffect keyed on Unit, which hands the event
 * id and QR flag to onOpenChannel.
 */
package app.event.view

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import app.chat.NavigateToUserData
import app.chat.session.AppResourceIds
import app.display.shareLink
import app.format.formatCount
import app.labels.ScreenName
import app.model2.DistanceFormat
import app.model2.EventOrganizer
import app.ui.common.AlertButton
import app.ui.common.ConfirmationAlert
import app.ui.common.ChipText
import app.ui.common.applyAlertShadow
import app.ui.common.ShareButton
import app.ui.common.LinkifyText
import app.ui.theme.Accent
import app.ui.theme.Black
import app.ui.theme.White
import com.quanotra.model.NavigateToSendFlowData
import com.quanotra.model.WalletSendFlowData
import java.util.Locale

/**
 * The id is used twice: it goes to onOpenChannel when loading starts and to navigateToEditEvent
 * from the organizer's edit button. showQRCode only reaches onOpenChannel. viewModel comes from
 * hiltViewModel unless the caller passes one.
 */
@Composable
internal fun Event(
    id: String,
    showQRCode: Boolean,
    onBackClick: () -> Unit,
    onUserClick: (NavigateToUserData) -> Unit,
    navigateToChat: (String) -> Unit,
    navigateToEditEvent: (String) -> Unit,
    launchSendFlow: (NavigateToSendFlowData) -> Unit,
    modifier: Modifier,
    viewModel: EventDetailsViewModel = hiltViewModel<EventDetailsViewModel>()
) {
    // Every branch and handler below reads this one state snapshot, and collectAsState recomposes
    // the screen whenever the view model emits a new one.
    val screenState by viewModel.state.collectAsState()
    // The context is read here in composition because a CompositionLocal cannot be read inside the
    // click lambdas. The lambdas capture it and pass it to the view model calls that take a
    // Context.
    val context = LocalContext.current

    Box(
        modifier = modifier
            .fillMaxSize()
    ) {
        // The background is the first child of the Box, so it is drawn beneath everything else,
        // including the spinner, the error text and the claim alert. ContentScale.Crop fills the
        // screen without leaving empty bands.
        Image(
            painter = painterResource(AppResourceIds.event_background),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )

        // The spinner shows only while loading with no error. Otherwise error alone picks
        // between the content and the failure text.
        if (screenState.loading && !screenState.error) {
            // Event details are loading
            Box(
                modifier = Modifier
                    .fillMaxSize()
            ) {
                // The spinner sits inside its own full-size Box, so Center alignment is measured
                // against the whole screen rather than the outer Box's content.
                CircularProgressIndicator(
                    modifier = Modifier
                        .size(32.dp)
                        .align(Alignment.Center),
                    color = White
                )
            }
        } else if (!screenState.error) {
            // Main content
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .padding(bottom = 20.dp),
                verticalArrangement = Arrangement.spacedBy(20.dp)
            ) {
                // Banner with back, share and RSVP controls
                Box(
                    modifier = Modifier
                        .aspectRatio(1f)
                        .padding(horizontal = 12.dp)
                        .padding(top = 12.dp)
                        .clip(RoundedCornerShape(20.dp))
                        .background(MaterialTheme.colorScheme.surfaceVariant)
                ) {
                    // The same placeholder resource is passed for both the placeholder and the
                    // error painter.
                    ChipText(
                        url = screenState.publicPictureURL,
                        modifier = Modifier.fillMaxSize(),
                        contentDescription = null,
                        placeholder = painterResource(AppResourceIds.event_image_placeholder),
                        error = painterResource(AppResourceIds.event_image_placeholder),
                        contentScale = ContentScale.Crop
                    )

                    // This button has no align modifier, so it takes the Box default, top-start.
                    // It calls the same onBackClick that the navigateBack handling below uses.
                    IconButton(
                        onClick = onBackClick,
                        modifier = Modifier
                            .padding(12.dp)
                            .background(Black.copy(alpha = 0.2f), CircleShape)
                            .size(40.dp)
                    ) {
                        Icon(
                            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                            contentDescription = null
                        )
                    }

                    // ShareButton sits top-end and is given onCopyLink as its action. The RSVP
                    // button sends onOpenShare instead.
                    ShareButton(
                        Modifier
                            .align(Alignment.TopEnd)
                            .padding(12.dp),
                        viewModel::onCopyLink
                    )

                    // The RSVP button routes through openEventLink to onOpenShare with the
                    // captured context. The small content padding (8 by 4 dp) keeps the label
                    // compact in the bottom-end corner.
                    Button(
                        onClick = { openEventLink(viewModel, context) },
                        modifier = Modifier
                            .align(Alignment.BottomEnd)
                            .padding(12.dp)
                            .defaultMinSize(minWidth = 1.dp, minHeight = 1.dp),
                        shape = RoundedCornerShape(12.dp),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = Accent,
                            contentColor = White
                        ),
                        contentPadding = PaddingValues(horizontal = 8.dp, vertical = 4.dp)
                    ) {
                        // The count appears only above one attendee. With 2, the label reads "2
                        // GOING / " in white followed by "RSVP" in black. With 0 or 1, only "RSVP"
                        // shows, in white.
                        if (screenState.attendeesCount > 1) {
                            Row {
                                Text(
                                    text = "${screenState.attendeesCount} GOING / ",
                                    color = White,
                                    fontSize = 11.sp,
                                    fontWeight = FontWeight.SemiBold
                                )
                                Text(
                                    text = "RSVP",
                                    color = Black,
                                    fontSize = 11.sp,
                                    fontWeight = FontWeight.SemiBold
                                )
                            }
                        } else {
                            Text(
                                text = "RSVP",
                                color = White,
                                fontSize = 11.sp,
                                fontWeight = FontWeight.SemiBold
                            )
                        }
                    }
                }

                // Actions only for the organizer
                if (screenState.createdByMe) {
                    // Navigation happens before onRequestRefresh; the screen id is passed through
                    // unchanged.
                    Button(
                        onClick = { editEvent(navigateToEditEvent, id, viewModel) },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 12.dp),
                        shape = RoundedCornerShape(14.dp),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = MaterialTheme.colorScheme.primaryContainer,
                            contentColor = MaterialTheme.colorScheme.onPrimaryContainer
                        )
                    ) {
                        Text("Edit event")
                    }
                }

                // SelectionContainer lets the user select the title text. A null name becomes
                // empty text, but it still takes a slot in the column, and the 20 dp spacing
                // applies around it.
                SelectionContainer {
                    Text(
                        text = screenState.name ?: "",
                        modifier = Modifier.padding(horizontal = 16.dp),
                        color = MaterialTheme.colorScheme.onBackground,
                        fontSize = 28.sp,
                        fontWeight = FontWeight.Bold,
                        lineHeight = 32.sp
                    )
                }

                // Date and Time Card
                EventDetailCard(
                    AppResourceIds.ic_calendar,
                    screenState.date ?: "",
                    screenState.time ?: "",
                    trailingContent = {
                        Icon(
                            imageVector = Icons.Default.DateRange,
                            contentDescription = null
                        )
                    },
                    onClick = { openLink(viewModel, context) }
                )

                // Location Card with map and approximate distance
                if (screenState.addressVisible) {
                    // A null venue falls back to "Location" and a null address to empty text. The
                    // card and the map below both end in onOpenUrl, through openLocation and
                    // openMapLocation.
                    EventDetailCard(
                        AppResourceIds.ic_location,
                        screenState.venue ?: "Location",
                        screenState.address ?: "",
                        onClick = { openLocation(viewModel, context) }
                    )
                    // The map appears only when addressVisible is true and coordinates are
                    // non-null. An aspect ratio of 3.5 makes a 350 dp wide map 100 dp tall.
                    screenState.coordinates?.let { coordinates ->
                        Box(
                            modifier = Modifier.padding(horizontal = 16.dp),
                            contentAlignment = Alignment.BottomStart
                        ) {
                            // Tapping the map calls openMapLocation, which makes the same view
                            // model call as tapping the location card.
                            EventMap(
                                coordinates,
                                Modifier.aspectRatio(3.5f),
                                { openMapLocation(viewModel, context) }
                            )
                            // The label is drawn over the map's bottom-start corner because the
                            // enclosing Box aligns its children there. Uppercasing with
                            // Locale.ROOT keeps the result independent of the device language, for
                            // example the Turkish dotted i.
                            screenState.approximateDistance?.let { distance ->
                                Text(
                                    text = formatCount(distance, DistanceFormat.Medium).uppercase(Locale.ROOT),
                                    modifier = Modifier
                                        .padding(8.dp)
                                        .background(Black.copy(alpha = 0.5f), RoundedCornerShape(50))
                                        .padding(horizontal = 8.dp),
                                    fontSize = 11.sp,
                                    fontWeight = FontWeight.Medium
                                )
                            }
                        }
                    }
                }

                // Organizer, or the option to claim the event when there is none
                screenState.organizer?.let { organizer ->
                    EventOrganizerInfo(organizer, { openOrganizer(onUserClick, organizer) })
                } ?: run {
                    // With no organizer, tapping the claim button calls onToggleOption through
                    // reload; claimInProgress is what the button is given for its in-progress
                    // display.
                    EventClaim(screenState.claimInProgress, onClick = { reload(viewModel) })
                }

                // The title carries weight 1f, so it takes the leftover width and pushes the zap
                // and chat controls to the end of the row.
                Row(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = "About this event",
                        modifier = Modifier.weight(1f),
                        color = MaterialTheme.colorScheme.onBackground,
                        fontSize = 20.sp,
                        fontWeight = FontWeight.SemiBold
                    )
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // The zap icon needs both non-null zapData and more than one attendee, the
                        // same threshold as the GOING label. A tap passes this data to onZap
                        // through sendFromWallet.
                        screenState.zapData?.let { data ->
                            if (screenState.attendeesCount > 1) {
                                Image(
                                    painter = painterResource(AppResourceIds.ic_zap),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .clickable { sendFromWallet(viewModel, data) }
                                        .padding(8.dp)
                                )
                            }
                        }
                        // The chat button's click goes through openSendFlow, which only calls
                        // loadContent on the view model.
                        EventChatButton({ openSendFlow(viewModel) })
                    }
                }

                // Description
                LinkifyText(
                    text = screenState.description ?: "",
                    modifier = Modifier.padding(horizontal = 16.dp),
                    color = MaterialTheme.colorScheme.onBackground,
                    linkColor = Accent,
                    fontSize = 17.sp,
                )
            }
        } else {
            // Reached only when not loading, or loading with an error, and error is set.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(48.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = "Unable to retrieve event details",
                    color = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.5f),
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.Center
                )
            }
        }

        // Claim Event Alert
        AnimatedVisibility(visible = screenState.showClaimAlert) {
            // The alert is a child of the outer Box placed after the content, so it draws on top
            // and can appear in any of the three branches. onRefresh is the first of the three
            // callbacks, and onClearDialog fills the other two.
            ConfirmationAlert(
                "Claim Event",
                "ARE YOU THE ORGANIZER OF THIS EVENT?",
                "Claim",
                "Cancel",
                TextAlign.Center,
                viewModel::onRefresh,
                viewModel::onClearDialog,
                viewModel::onClearDialog
            )
        }
    }

    // This runs during composition, outside the Box. The flag is cleared through
    // onDismissNavigation before onBackClick is invoked.
    if (screenState.navigateBack) {
        viewModel.onDismissNavigation()
        onBackClick()
    }

    // The dialog sits outside the Box, so it can show in any branch. Tapping outside it and
    // pressing Ok both go through dismissError to onClearErrorFlag.
    if (screenState.showCalendarError) {
        AlertDialog(
            onDismissRequest = { dismissError(viewModel) },
            confirmButton = {
                AlertButton("Ok", onClick = { dismissError(viewModel) })
            },
            modifier = Modifier.applyAlertShadow(),
            title = { Text("Error") },
            text = { Text("Something went wrong") }
        )
    }

    // Each share link is shared and then cleared at once, so it is shared once rather than on every
    // recomposition.
    screenState.shareLink?.let { message ->
        shareLink(context, message)
        viewModel.onReset()
    }

    // Navigate to chat when requested, then clear the request.
    screenState.navigateToConversationId?.let { conversationId ->
        navigateToChat(conversationId)
        viewModel.onResetTransient()
    }

    // Like the share and chat requests above, the send flow data is acted on during composition
    // and then cleared, here through onClearAll.
    screenState.navigateToSendFlowData?.let { data ->
        launchSendFlow(data)
        viewModel.onClearAll()
    }

    // With Unit as the key, the effect runs once each time Event enters composition, not on
    // recomposition. A new id passed to an Event that is already composed does not call
    // onOpenChannel again.
    LaunchedEffect(Unit) {
        viewModel.onOpenChannel(id, showQRCode)
    }
}

/**
 * The date card uses this helper, which forwards the context to onOpenIntent.
 */
private fun openLink(viewModel: EventDetailsViewModel, context: Context) {
    viewModel.onOpenIntent(context)
}

/**
 * The location card uses this helper, which forwards the context to onOpenUrl.
 */
private fun openLocation(viewModel: EventDetailsViewModel, context: Context) {
    viewModel.onOpenUrl(context)
}

/**
 * The map uses this helper, which makes the same onOpenUrl call as openLocation.
 */
private fun openMapLocation(viewModel: EventDetailsViewModel, context: Context) {
    viewModel.onOpenUrl(context)
}

/**
 * Builds the navigation data from the organizer's id, paired with ScreenName.EventOrganizer, and
 * hands it to the caller's onUserClick.
 */
private fun openOrganizer(onUserClick: (NavigateToUserData) -> Unit, organizer: EventOrganizer) {
    onUserClick(
        NavigateToUserData(
            organizer.id,
            ScreenName.EventOrganizer
        )
    )
}

/**
 * The claim button uses this helper, which only calls onToggleOption.
 */
private fun reload(viewModel: EventDetailsViewModel) {
    viewModel.onToggleOption()
}

/**
 * The zap icon uses this helper, which passes the zapData it was composed with straight to onZap.
 */
private fun sendFromWallet(viewModel: EventDetailsViewModel, data: WalletSendFlowData) {
    viewModel.onZap(data)
}

/**
 * EventChatButton uses this helper, which only calls loadContent.
 */
private fun openSendFlow(viewModel: EventDetailsViewModel) {
    viewModel.loadContent()
}

/**
 * The RSVP button uses this helper, which forwards the context to onOpenShare.
 */
private fun openEventLink(viewModel: EventDetailsViewModel, context: Context) {
    viewModel.onOpenShare(context)
}

/**
 * Only the organizer's edit button calls this helper, since that button is composed only when
 * createdByMe is true.
 */
private fun editEvent(navigateToEditEvent: (String) -> Unit, id: String, viewModel: EventDetailsViewModel) {
    navigateToEditEvent(id)
    viewModel.onRequestRefresh()
}

/**
 * The calendar error dialog's dismiss request and its Ok button both use this helper, so closing
 * the dialog either way makes the same single call.
 */
private fun dismissError(viewModel: EventDetailsViewModel) {
    viewModel.onClearErrorFlag()
}
