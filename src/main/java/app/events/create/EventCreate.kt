/*
 * Renders the form for creating or editing an event and drives it from one state object collected
 * from the callbacks interface passed in. Every edit, tap and dialog choice is forwarded to a
 * callback, and the screen changes only when new state flows back, so dialogs, pickers, the
 * spinner and the Delete button appear or vanish by flags in that state. A picture goes from the
 * source alert through a permission request and a camera or content launcher into onImagePicked.
 * Taps on the empty location field reach onEventAddressClick through a shared interaction source,
 * while shareLink and navigateBack are acted on straight from composition.
 */
package app.events.create

import android.content.ActivityNotFoundException

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SelectableDates
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TimePicker
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogProperties

import java.io.File
import java.util.UUID

import app.R
import app.analytics2.ButtonPosition
import app.event.view.EventClaim
import app.event.view.EventMap
import app.searchaddress.SearchAddressMode
import app.searchaddress.SearchAddressView
import app.components.AppAlertDialog
import app.ui.components.AppTextField
import app.ui.common.PictureSourceAlert
import app.ui.common.TimePickerDialog
import app.ui.theme.DestructiveColor
import app.ui.theme.OnPrimaryColor
import app.ui.theme.PrimaryColor
import app.display.TimeFormat
import app.display.shareLink
import app.display.toContentUri

/**
 * onBackClick is reached from three places: the top bar, the second action of the saved-event
 * alert and the navigateBack flag. The modifier is applied to the outer Box before fillMaxSize is
 * added to it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EventCreate(
    onBackClick: () -> Unit,
    onEventAddressClick: () -> Unit,
    modifier: Modifier,
    searchAddressViewModel: SearchAddressView,
    viewModel: EventCreateCallbacks
) {
    // Every read below goes through this collected value, so each new state emitted by the
    // callbacks object recomposes the screen with it.
    val uiState by viewModel.state.collectAsState()
    val context = LocalContext.current

    // Holds the file the camera writes into. It starts as a fixed name in the cache directory that
    // is never handed to the camera and is replaced only after camera permission is granted;
    // remember keeps the current file across recompositions so the TakePicture callback reads the
    // same file that was launched.
    val pictureFile = remember { mutableStateOf(File(context.cacheDir, "empty.jpg")) }
    // GetContent hands back null when the user leaves the picker without choosing, so only a real
    // selection reaches onImagePicked.
    val imagePickerLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            if (uri != null) {
                viewModel.onImagePicked(uri)
            }
        }
    // TakePicture reports only whether the capture succeeded; the picture itself is read from
    // pictureFile, which must still point at the file passed to launch when this callback runs.
    val takePictureLauncher =
        rememberLauncherForActivityResult(
            ActivityResultContracts.TakePicture(),
        ) { result ->
            if (result) {
                viewModel.onImagePicked(pictureFile.value.toContentUri(context))
            }
        }
    // A denied permission does nothing here: the source alert was already dismissed, so the user
    // is back on the form with the picture unchanged.
    val cameraPermissionLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (granted) {
                // Deletes the previous capture file, or the initial placeholder, before a new name
                // is chosen, so each new capture replaces the last file instead of adding another
                // to the cache.
                pictureFile.value.delete()
                // A random name gives each capture its own file and URI, so the next capture does
                // not reuse the name of a picture already passed to onImagePicked.
                pictureFile.value = File(context.cacheDir, "${UUID.randomUUID()}.jpg")
                try {
                    // The launch sits inside try because it throws ActivityNotFoundException when
                    // no app can take the picture; in that case pictureFile already points at the
                    // new name and nothing else happens.
                    takePictureLauncher.launch(pictureFile.value.toContentUri(context))
                } catch (e: ActivityNotFoundException) {
                    // No camera app available
                }
            }
        }
    // Shared between the read-only Location field and the LaunchedEffect at the end of this
    // function: the field emits its press events here and the effect turns a release into
    // onEventAddressClick. It is remembered so the effect, keyed on it, is not restarted on
    // recomposition.
    val interactionSource = remember { MutableInteractionSource() }

    Box(modifier = modifier.fillMaxSize()) {
        Image(
            painter = painterResource(R.drawable.background),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop,
        )
        // While restoringEvent is true the spinner replaces the whole form, so no field or button
        // is shown until the flag clears. The dialogs and pickers further down sit outside this
        // Box, so their flags still take effect during a restore.
        if (uiState.restoringEvent) {
            CircularProgressIndicator(
                modifier = Modifier.align(Alignment.Center).size(32.dp),
                color = PrimaryColor,
            )
        } else {
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The top bar and the bottom Save button both call onSubmit with the context,
                // differing only in the ButtonPosition passed, so any change to submission must
                // keep both call sites in step.
                EventCreateTopBar(
                    onBackClick,
                    { viewModel.onSubmit(context, ButtonPosition.TopButton) },
                    uiState.creatingEvent,
                )
                // verticalScroll comes before padding, so the 30.dp bottom gap is part of the
                // scrolled content and the Save and Delete buttons can be scrolled clear of the
                // screen's bottom edge.
                Column(
                    modifier = Modifier.verticalScroll(rememberScrollState()).padding(bottom = 30.dp),
                    verticalArrangement = Arrangement.spacedBy(30.dp),
                ) {
                    // Both the remote url and the local uri are passed, and EventImage decides
                    // which one to show. Padding comes before aspectRatio, so the square is sized
                    // from the width left after 60.dp on each side: on a 400.dp wide screen the
                    // image is 280.dp square, and clip last rounds its corners.
                    EventImage(
                        uiState.imageState.url,
                        uiState.imageState.uri,
                        viewModel::onImageClick,
                        Modifier
                            .padding(horizontal = 60.dp)
                            .padding(top = 16.dp)
                            .aspectRatio(1f)
                            .clip(RoundedCornerShape(20.dp)),
                    )
                    Column(
                        verticalArrangement = Arrangement.spacedBy(20.dp),
                        modifier = Modifier.padding(horizontal = 16.dp),
                    ) {
                        // let returns Unit here, never null, so the run branch runs only when
                        // eventOrganizer is null, and then the claim view takes the organizer's
                        // place.
                        uiState.eventOrganizer?.let {
                            EventCreateOrganizer(
                                it,
                                uiState.isOrganizerEditable,
                                viewModel::onClearOrganizer,
                            )
                        } ?: run {
                            EventClaim(
                                false,
                                0.dp,
                                viewModel::onResume,
                            )
                        }
                        // The title is fully controlled: the text shown is uiState.eventTitle, so
                        // a keystroke appears only once onTitleChanged leads to a new state.
                        // errorText also comes from the state, so validation messages are set
                        // through the callbacks, not by this field.
                        AppTextField(
                            label = "Title",
                            value = uiState.eventTitle,
                            imeAction = ImeAction.Next,
                            keyboardType = KeyboardType.Text,
                            onValueChange = viewModel::onTitleChanged,
                            onImeAction = { },
                            enabled = true,
                            mustFill = true,
                            autoFocus = false,
                            fontWeight = FontWeight.Normal,
                            errorText = uiState.eventTitleError,
                        )
                        Column(
                            verticalArrangement = Arrangement.spacedBy(5.dp)
                        ) {
                            // With an address chosen, its name replaces the Location field and the
                            // close button calls onLocationCleared; as with the organizer, let
                            // returns Unit, so the run branch is taken only when eventAddress is
                            // null.
                            uiState.eventAddress?.let {
                                Row(
                                    modifier = Modifier
                                        .background(Color.White.copy(alpha = 0.03f), RoundedCornerShape(8.dp))
                                        .fillMaxWidth()
                                        .padding(16.dp),
                                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    Text(
                                        text = it.name,
                                        modifier = Modifier.weight(1f),
                                        color = MaterialTheme.colorScheme.onBackground,
                                        fontSize = 16.sp,
                                        fontWeight = FontWeight.Medium,
                                    )
                                    IconButton(
                                        onClick = viewModel::onLocationCleared,
                                        modifier = Modifier.size(20.dp),
                                    ) {
                                        Icon(imageVector = Icons.Default.Close, contentDescription = null)
                                    }
                                }
                            } ?: run {
                                // Read-only, with an empty value and a no-op onValueChange, this
                                // field serves only as a tap target. Its presses go to
                                // interactionSource; once an address is set the field leaves
                                // composition, so no further presses arrive from it.
                                AppTextField(
                                    label = "Location",
                                    value = "",
                                    readOnly = true,
                                    imeAction = ImeAction.Next,
                                    keyboardType = KeyboardType.Text,
                                    onValueChange = { },
                                    onImeAction = { },
                                    enabled = true,
                                    mustFill = true,
                                    autoFocus = false,
                                    fontWeight = FontWeight.Normal,
                                    errorText = uiState.eventAddressError,
                                    interactionSource = interactionSource,
                                )
                            }
                            // The map is shown whenever geocodingInfo is present, whether or not
                            // eventAddress is set, and is three and a half times as wide as it is
                            // tall, for example 350.dp by 100.dp.
                            uiState.geocodingInfo?.let {
                                EventMap(
                                    it.coordinates,
                                    Modifier.aspectRatio(3.5f),
                                )
                            }
                        }
                        // Capped at 5000 characters and 10 visible lines, limits that AppTextField
                        // applies to what it shows and accepts.
                        AppTextField(
                            label = "Description",
                            value = uiState.eventDescription,
                            imeAction = ImeAction.Next,
                            keyboardType = KeyboardType.Text,
                            onValueChange = viewModel::onDescriptionChanged,
                            onImeAction = { },
                            maxLength = 5000,
                            maxLines = 10,
                            enabled = true,
                            mustFill = true,
                            autoFocus = false,
                            fontWeight = FontWeight.Normal,
                        )
                        // KeyboardType.Uri only selects the keyboard layout; the typed text goes
                        // on unchanged to onLinkChanged.
                        AppTextField(
                            label = "RSVP Link",
                            value = uiState.eventLink,
                            imeAction = ImeAction.Next,
                            keyboardType = KeyboardType.Uri,
                            onValueChange = viewModel::onLinkChanged,
                            onImeAction = { },
                            enabled = true,
                            mustFill = true,
                            autoFocus = false,
                            fontWeight = FontWeight.Normal,
                        )
                        // The Start and End rows share one layout and differ only in their label,
                        // text formatters and click callbacks, so a layout change must be made in
                        // both.
                        Row(
                            modifier = Modifier
                                .clip(RoundedCornerShape(8.dp))
                                .background(MaterialTheme.colorScheme.surface)
                                .fillMaxWidth()
                                .padding(12.dp),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                text = "Start",
                                color = MaterialTheme.colorScheme.onSurface,
                                fontSize = 14.sp,
                            )
                            Row(
                                horizontalArrangement = Arrangement.spacedBy(8.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // clickable comes after padding, so the tap area is the text's own
                                // bounds inside the 4.dp padding, while the tinted, rounded
                                // background covers the padding as well. The picker itself opens
                                // from the showStartDatePicker flag read further down, not from
                                // this click directly.
                                Text(
                                    text = uiState.formatStartDate(),
                                    modifier = Modifier
                                        .clip(RoundedCornerShape(8.dp))
                                        .background(MaterialTheme.colorScheme.surface.copy(alpha = 0.1f))
                                        .padding(4.dp)
                                        .clickable { viewModel.onStartDateClick() },
                                    color = MaterialTheme.colorScheme.onSurface,
                                    fontSize = 15.sp,
                                    fontWeight = FontWeight.Medium,
                                )
                                Text(
                                    text = uiState.formatStartTime(),
                                    modifier = Modifier
                                        .clip(RoundedCornerShape(8.dp))
                                        .background(MaterialTheme.colorScheme.surface.copy(alpha = 0.1f))
                                        .padding(4.dp)
                                        .clickable { viewModel.onStartTimeClick() },
                                    color = MaterialTheme.colorScheme.onSurface,
                                    fontSize = 15.sp,
                                    fontWeight = FontWeight.Medium,
                                )
                            }
                        }
                        // Same structure as the Start row, bound to the end date, end time and
                        // their click callbacks.
                        Row(
                            modifier = Modifier
                                .clip(RoundedCornerShape(8.dp))
                                .background(MaterialTheme.colorScheme.surface)
                                .fillMaxWidth()
                                .padding(12.dp),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                text = "End",
                                color = MaterialTheme.colorScheme.onSurface,
                                fontSize = 14.sp,
                            )
                            Row(
                                horizontalArrangement = Arrangement.spacedBy(8.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Text(
                                    text = uiState.formatEndDate(),
                                    modifier = Modifier
                                        .clip(RoundedCornerShape(8.dp))
                                        .background(MaterialTheme.colorScheme.surface.copy(alpha = 0.1f))
                                        .padding(4.dp)
                                        .clickable { viewModel.onEndDateClick() },
                                    color = MaterialTheme.colorScheme.onSurface,
                                    fontSize = 15.sp,
                                    fontWeight = FontWeight.Medium,
                                )
                                Text(
                                    text = uiState.formatEndTime(),
                                    modifier = Modifier
                                        .clip(RoundedCornerShape(8.dp))
                                        .background(MaterialTheme.colorScheme.surface.copy(alpha = 0.1f))
                                        .padding(4.dp)
                                        .clickable { viewModel.onEndTimeClick() },
                                    color = MaterialTheme.colorScheme.onSurface,
                                    fontSize = 15.sp,
                                    fontWeight = FontWeight.Medium,
                                )
                            }
                        }
                    }
                    Column(
                        verticalArrangement = Arrangement.spacedBy(4.dp),
                        modifier = Modifier
                            .padding(horizontal = 16.dp),
                    ) {
                        // Disabled while creatingEvent is true, so this button cannot start a
                        // second submit while one is running; the top bar receives the same flag.
                        Button(
                            onClick = { viewModel.onSubmit(context, ButtonPosition.BottomButton) },
                            modifier = Modifier.fillMaxWidth(),
                            enabled = !uiState.creatingEvent,
                            shape = RoundedCornerShape(50),
                            colors = ButtonDefaults.buttonColors(
                                containerColor = PrimaryColor,
                                contentColor = OnPrimaryColor
                            ),
                            contentPadding = PaddingValues(vertical = 12.dp),
                        ) {
                            Text("Save")
                        }
                        // Delete is offered only when the state carries an eventId.
                        if (uiState.eventId != null) {
                            TextButton(
                                onClick = viewModel::onDeleteClick,
                                modifier = Modifier.fillMaxWidth(),
                                colors = ButtonDefaults.textButtonColors(
                                    contentColor = DestructiveColor
                                ),
                            ) {
                                Text("Delete")
                            }
                        }
                    }
                }
            }
        }
    }

    // The alert stays up as long as showPictureSourceAlert is true; each choice below first calls
    // onImagePickerDismissed and then starts its launcher.
    if (uiState.showPictureSourceAlert) {
        PictureSourceAlert(
            false,
            {
                viewModel.onImagePickerDismissed()
                // Only the permission is requested here; the capture itself starts from the
                // permission callback once it is granted.
                cameraPermissionLauncher.launch("android.permission.CAMERA")
            },
            {
                viewModel.onImagePickerDismissed()
                imagePickerLauncher.launch("image/*")
            },
            { },
            viewModel::onImagePickerDismissed,
        )
    }

    uiState.createdEvent?.let {
        // The first action shares the new event (onEventSaved builds its link). The second leaves the screen.
        EventCreateAlert(
            it,
            { viewModel.onEventSaved() },
            { onBackClick() },
        )
    }

    // shareLink and onShareDismissed are called directly during composition, in that order,
    // whenever the state carries a link, rather than from an effect.
    uiState.shareLink?.let {
        shareLink(context, it)
        viewModel.onShareDismissed()
    }
    if (uiState.showDeleteAlert) {
        AppAlertDialog(
            "Delete Event",
            "Are you sure you want to delete this event?",
            "Delete",
            "Cancel",
            TextAlign.Center,
            viewModel::onRefresh,
            viewModel::clearDraft,
            viewModel::clearDraft,
        )
    }

    AnimatedVisibility(visible = uiState.showStartDatePicker) {
        // The state is created inside AnimatedVisibility, so it lives only while the dialog is
        // shown, and each reopening starts from the current eventStartDate rather than the last
        // selection. An empty SelectableDates keeps the interface defaults, which allow every date
        // and year.
        val datePickerState = rememberDatePickerState(
            initialSelectedDateMillis = uiState.eventStartDate.time,
            selectableDates = object : SelectableDates {},
        )
        // OK does nothing while no date is selected, and the dialog stays open; a selected date is
        // passed on as the picker's epoch millis without change.
        DatePickerDialog(
            onDismissRequest = viewModel::dismissStartDatePicker,
            confirmButton = {
                TextButton(onClick = { datePickerState.selectedDateMillis?.let(viewModel::onStartDateSelected) }) {
                    Text("OK")
                }
            },
            dismissButton = {
                TextButton(onClick = { viewModel.dismissStartDatePicker() }) {
                    Text("Cancel")
                }
            },
            properties = DialogProperties(dismissOnBackPress = true, dismissOnClickOutside = true),
        ) {
            DatePicker(state = datePickerState)
        }
    }
    AnimatedVisibility(visible = uiState.showStartTimePicker) {
        // Initial hour and minute are read in eventTimeZone rather than the device's zone, and
        // like the date state they are rebuilt each time the dialog reappears.
        val timePickerState = rememberTimePickerState(
            initialHour = TimeFormat.hour(uiState.eventStartDate, uiState.eventTimeZone),
            initialMinute = TimeFormat.minute(uiState.eventStartDate, uiState.eventTimeZone),
        )
        // OK passes the picker's hour, from 0 to 23, and minute as plain ints: a pick of 2:30 PM
        // arrives as 14 and 30.
        TimePickerDialog(
            onDismissRequest = viewModel::dismissStartTimePicker,
            properties = DialogProperties(dismissOnBackPress = true, dismissOnClickOutside = true),
            confirmButton = {
                TextButton(onClick = {
                    viewModel.onStartTimeSelected(timePickerState.hour, timePickerState.minute)
                }) {
                    Text("OK")
                }
            },
            dismissButton = {
                TextButton(onClick = { viewModel.dismissStartTimePicker() }) {
                    Text("Cancel")
                }
            },
            content = {
                TimePicker(state = timePickerState)
            },
        )
    }
    // The end pickers repeat the start pickers against eventEndDate, each with its own visibility
    // flag and its own select and dismiss callbacks.
    AnimatedVisibility(visible = uiState.showEndDatePicker) {
        val datePickerState = rememberDatePickerState(
            initialSelectedDateMillis = uiState.eventEndDate.time,
            selectableDates = object : SelectableDates {},
        )
        DatePickerDialog(
            onDismissRequest = viewModel::dismissEndDatePicker,
            confirmButton = {
                TextButton(onClick = { datePickerState.selectedDateMillis?.let(viewModel::onEndDateSelected) }) {
                    Text("OK")
                }
            },
            dismissButton = {
                TextButton(onClick = { viewModel.dismissEndDatePicker() }) {
                    Text("Cancel")
                }
            },
            properties = DialogProperties(dismissOnBackPress = true, dismissOnClickOutside = true),
        ) {
            DatePicker(state = datePickerState)
        }
    }
    AnimatedVisibility(visible = uiState.showEndTimePicker) {
        val timePickerState = rememberTimePickerState(
            initialHour = TimeFormat.hour(uiState.eventEndDate, uiState.eventTimeZone),
            initialMinute = TimeFormat.minute(uiState.eventEndDate, uiState.eventTimeZone),
        )
        TimePickerDialog(
            onDismissRequest = viewModel::dismissEndTimePicker,
            properties = DialogProperties(dismissOnBackPress = true, dismissOnClickOutside = true),
            confirmButton = {
                TextButton(onClick = {
                    viewModel.onEndTimeSelected(timePickerState.hour, timePickerState.minute)
                }) {
                    Text("OK")
                }
            },
            dismissButton = {
                TextButton(onClick = { viewModel.dismissEndTimePicker() }) {
                    Text("Cancel")
                }
            },
            content = {
                TimePicker(state = timePickerState)
            },
        )
    }

    // Tapping the read-only location field opens the address search
    LaunchedEffect(interactionSource) {
        // The cast throws ClassCastException unless the callbacks object passed in is an
        // EventFormViewModel. The effect is keyed on a remembered source, so handleEvent runs once
        // each time this screen enters composition.
        searchAddressViewModel.handleEvent(SearchAddressMode.EventCreate, viewModel as EventFormViewModel)
        // collect does not return while the effect is active, so it must stay the last call in
        // this block. Only Release navigates; a Press followed by Cancel, as when the finger
        // slides off the field, does nothing.
        interactionSource.interactions.collect { interaction ->
            if (interaction is PressInteraction.Release) {
                onEventAddressClick()
            }
        }
    }
    // Runs during composition whenever navigateBack is set: onCloseHandled is reported first, then
    // onBackClick leaves the screen.
    if (uiState.navigateBack) {
        viewModel.onCloseHandled()
        onBackClick()
    }
}
