/*
 * Shows one event in a list as a card and runs a long-press action sheet and a delete confirmation
 * from it. A tap on the card calls onEventClick straight away. A long press sets local state that
 * shows a ModalBottomSheet, whose rows close the sheet and then call the caller's callbacks or
 * open a geo link. The Delete row only opens a confirmation dialog, and onDelete fires only when
 * that dialog is confirmed. The card content's height is measured after layout and stored in
 * state, which then sizes the picture drawn over the row's left spacer.
 */
package app.events.list

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.components.AppAlertDialog
import app.ui.common.NetworkImage
import app.components.sheet.BottomSheetRowButton
import app.model2.DistanceFormat
import app.model2.EventPreview
import app.display.buildGeoUri
import app.display.buildSubtitle
import app.display.buildTitle
import app.event.view.launchUrl
import kotlinx.datetime.Clock
import app.R
import app.ui.theme.EventLabelColor
import app.ui.theme.LiveIndicatorColor
import app.ui.theme.LocationTextColor

@OptIn(ExperimentalMaterial3Api::class)
/**
 * Live between its start and its end; an event without an end date is not shown as live.
 */
private val EventPreview.isLive: Boolean
    get() {
        // The clock is read each time the getter runs, which here is during composition. The live
        // dot therefore changes only when the card recomposes, not on a timer.
        val now = Clock.System.now()
        // The start is inclusive and the end exclusive. With start 10:00 and end 12:00, a now of
        // 11:00 gives true and a now of exactly 12:00 gives false. A null endDate makes the let
        // yield null, and null == true is false.
        return startDate <= now && endDate?.let { now < it } == true
    }

/**
 * showEditButton controls only the edit icon on the card. onEdit, onDuplicate and onDelete default
 * to no-ops, so for createdByMe events the sheet still shows their rows but they only close the
 * sheet unless the caller supplies handlers.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EventCard(
    event: EventPreview,
    showEditButton: Boolean,
    onEventClick: (String) -> Unit,
    onShareClick: () -> Unit,
    onEdit: (String) -> Unit = {},
    onDuplicate: (String) -> Unit = {},
    onDelete: (String) -> Unit = {},
) {
    val context = LocalContext.current
    // The sheet state is remembered here rather than inside the if block, so it is not tied to
    // when the sheet enters or leaves composition.
    val sheetState = rememberModalBottomSheetState()
    // Set to true only by the long press. It is set to false by the sheet's dismiss callback and
    // by every row in it.
    var showSheet by remember { mutableStateOf(false) }
    // Set to true only by the sheet's Delete row, which clears showSheet in the same click, so on
    // that path the sheet and the dialog are not shown together.
    var showDeleteDialog by remember { mutableStateOf(false) }
    // Pixel height of the content box, written by onGloballyPositioned. It is 0 until the first
    // layout pass, so the overlaid picture has zero height on the first frame and takes its size
    // on the recomposition that follows.
    var measuredHeight by remember { mutableIntStateOf(0) }

    // The sheet exists only while showSheet is true. Clearing the flag removes it from
    // composition, which is how every action closes it.
    if (showSheet) {
        ModalBottomSheet(
            onDismissRequest = { showSheet = false },
            sheetState = sheetState,
        ) {
            Column(
                modifier = Modifier
                    .padding(horizontal = 24.dp)
                    .padding(bottom = 40.dp),
            ) {
                // Header that repeats the event's picture as a 40dp circle and its name, so the
                // user can see which event the actions apply to.
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    NetworkImage(
                        url = event.publicPictureURL,
                        modifier = Modifier
                            .size(40.dp)
                            .clip(CircleShape),
                        contentDescription = null,
                        contentScale = ContentScale.Crop,
                    )
                    Text(
                        text = event.name,
                        modifier = Modifier.fillMaxWidth(),
                        fontSize = 17.sp,
                        fontWeight = FontWeight.Bold,
                    )
                }
                HorizontalDivider(modifier = Modifier.padding(vertical = 16.dp))
                // Each row clears showSheet first and then runs its action, so the sheet closes
                // whichever action is chosen.
                BottomSheetRowButton(
                    R.drawable.ic_view,
                    "View Event",
                    false,
                    onClick = {
                        showSheet = false
                        onEventClick(event.id)
                    },
                )
                BottomSheetRowButton(
                    R.drawable.ic_share,
                    "Share Event",
                    false,
                    onClick = {
                        showSheet = false
                        onShareClick()
                    },
                )
                // When buildGeoUri returns null, the sheet still closes but nothing is opened.
                BottomSheetRowButton(
                    R.drawable.ic_navigate,
                    "Navigate",
                    false,
                    onClick = {
                        showSheet = false
                        val url = event.buildGeoUri()
                        if (url != null) {
                            // Uses the context captured from LocalContext when the card was
                            // composed.
                            launchUrl(context, url)
                        }
                    },
                )
                // The edit, duplicate and delete rows depend only on createdByMe, not on
                // showEditButton.
                if (event.createdByMe) {
                    BottomSheetRowButton(
                        R.drawable.ic_edit,
                        "Edit Event",
                        false,
                        onClick = {
                            showSheet = false
                            onEdit(event.id)
                        },
                    )
                    BottomSheetRowButton(
                        R.drawable.ic_duplicate,
                        "Duplicate Event",
                        false,
                        onClick = {
                            showSheet = false
                            onDuplicate(event.id)
                        },
                    )
                    // Delete does not call onDelete here. It hands off to the confirmation dialog
                    // by swapping showSheet for showDeleteDialog.
                    BottomSheetRowButton(
                        R.drawable.ic_delete,
                        "Delete Event",
                        false,
                        Color.Red,
                        onClick = {
                            showSheet = false
                            showDeleteDialog = true
                        },
                    )
                }
            }
        }
    }

    // Confirming clears the flag and then calls onDelete with this event's id. Dismissing and
    // cancelling both just clear the flag, so nothing is deleted.
    if (showDeleteDialog) {
        AppAlertDialog(
            title = "Delete Event",
            message = "Are you sure you want to delete this event?",
            confirmText = "Delete",
            dismissText = "Cancel",
            textAlign = TextAlign.Center,
            onConfirm = {
                showDeleteDialog = false
                onDelete(event.id)
            },
            onDismiss = { showDeleteDialog = false },
            onCancel = { showDeleteDialog = false },
        )
    }

    // The card edit icon depends on showEditButton, while the sheet's edit, duplicate and delete
    // rows depend on event.createdByMe. Either can show without the other.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .clip(RoundedCornerShape(16.dp))
            .pointerInput(event.id) {
                // pointerInput is keyed on event.id, so the gesture detector restarts when the
                // card is shown for a different event, and tap and long press report that event's
                // id.
                detectTapGestures(
                    onLongPress = { showSheet = true },
                    onTap = { onEventClick(event.id) },
                )
            },
        shape = RoundedCornerShape(16.dp),
        elevation = CardDefaults.cardElevation(defaultElevation = 5.dp),
        border = BorderStroke(1.dp, Color(0x19000000)),
    ) {
        // The inner Box holds the content and the picture is composed after it in this Box, so the
        // picture draws on top of the 98dp spacer at the row's start.
        Box {
            // This Box wraps only the text row, so the height it reports is the content height
            // that the picture copies.
            Box(
                modifier = Modifier.onGloballyPositioned { coordinates ->
                    measuredHeight = coordinates.size.height
                },
            ) {
                // The background fills the row behind the text. The picture later covers the
                // spacer part.
                Row(
                    modifier = Modifier.background(MaterialTheme.colorScheme.primaryContainer),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // leaves room for the image drawn on top of this row
                    Spacer(modifier = Modifier.width(98.dp))

                    // details
                    Column(
                        modifier = Modifier
                            .defaultMinSize(minHeight = 96.dp)
                            .padding(vertical = 8.dp),
                        verticalArrangement = Arrangement.SpaceBetween,
                    ) {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.spacedBy(4.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // A 6dp dot placed before the title, shown only while isLive holds at
                            // composition time.
                            if (event.isLive) {
                                Box(
                                    modifier = Modifier
                                        .size(6.dp)
                                        .clip(CircleShape)
                                        .background(LiveIndicatorColor),
                                )
                            }
                            // weight(1f) gives the title all width left over after the dot and the
                            // distance, so the distance keeps its natural width.
                            Text(
                                text = event.buildTitle().uppercase(),
                                modifier = Modifier.weight(1f),
                                color = EventLabelColor,
                                fontSize = 13.sp,
                                fontWeight = FontWeight.Medium,
                                lineHeight = 15.sp,
                            )
                            // Approximate distance in the Short format, with 8dp kept at the end
                            // so it does not touch the card edge.
                            Text(
                                text = event.formatApproximateDistance(DistanceFormat.Short),
                                modifier = Modifier.padding(end = 8.dp),
                                color = MaterialTheme.colorScheme.onPrimaryContainer,
                                fontSize = 13.sp,
                                fontWeight = FontWeight.Medium,
                                lineHeight = 15.sp,
                            )
                        }
                        // The name takes up to two lines with an ellipsis and shares the row with
                        // the optional edit icon.
                        Row(horizontalArrangement = Arrangement.SpaceBetween) {
                            Text(
                                text = event.name,
                                modifier = Modifier.weight(1f),
                                color = MaterialTheme.colorScheme.onPrimaryContainer,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Black,
                                lineHeight = 16.sp,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 2,
                            )
                            // The Column stays in place even when showEditButton is false, keeping
                            // the 8dp end padding.
                            Column(modifier = Modifier.padding(end = 8.dp)) {
                                // The icon calls onEdit directly, without the sheet, and it uses
                                // its own clickable so the tap goes to onEdit instead of
                                // onEventClick.
                                if (showEditButton) {
                                    Image(
                                        painter = painterResource(id = R.drawable.ic_edit),
                                        contentDescription = null,
                                        modifier = Modifier
                                            .clickable { onEdit(event.id) }
                                            .padding(start = 8.dp),
                                        colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onBackground),
                                    )
                                }
                            }
                        }
                        // When the column is taller than its content, for example because of the
                        // 96dp minimum height, this spacer pushes the subtitle down to the bottom.
                        Spacer(modifier = Modifier.weight(1f))
                        // A blank subtitle is left out entirely rather than drawn as an empty
                        // line, so short cards do not keep an empty slot for it.
                        event.buildSubtitle().takeUnless { it.isBlank() }?.let { location ->
                            Text(
                                text = location,
                                color = LocationTextColor,
                                fontSize = 13.sp,
                                fontWeight = FontWeight.Medium,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                            )
                        }
                    }
                }
            }
            // image spans the measured height of the card content
            NetworkImage(
                url = event.publicPictureURL,
                modifier = Modifier
                    .height(with(LocalDensity.current) { measuredHeight.toDp() })
                    .width(98.dp),
                contentDescription = null,
                placeholder = painterResource(id = R.drawable.img_placeholder),
                error = painterResource(id = R.drawable.img_placeholder),
                contentScale = ContentScale.Crop,
            )
        }
    }
}
