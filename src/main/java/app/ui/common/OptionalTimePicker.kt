/*
 * Draws a labelled row for an optional time of day. With no time, a prompt button fills in the
 * current hour and minute at once. With a time, the row shows a remove icon and a tinted chip with
 * the formatted time, and tapping the chip opens a time picker dialog. A remembered showTimePicker
 * flag is shared by the chip, the dialog and its OK and Cancel buttons. The caller owns the time
 * value and sees changes only through onTimeChanged(hour, minute) and onTimeSlotDeleted, so the
 * row updates only when it is recomposed with a new time.
 */
package app.ui.common

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TimePicker
import androidx.compose.material3.TimePickerState
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogProperties
import java.time.LocalDateTime
import java.util.Date
import java.util.TimeZone
import app.R
import app.display.TimeFormat
import app.ui.theme.PromptColor
import app.ui.theme.TimeChipColor

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun OptionalTimePicker(
    text: String,
    prompt: String,
    time: Date?,
    modifier: Modifier,
    onTimeChanged: (Int, Int) -> Unit,
    onTimeSlotDeleted: () -> Unit
) {
    // remember keeps the flag across recompositions, but it resets to false if this composable
    // leaves the composition.
    val showTimePicker = remember { mutableStateOf(false) }

    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // The remove icon is offered only for an existing slot, and tapping it only calls
        // onTimeSlotDeleted.
        if (time != null) {
            Image(
                painter = painterResource(R.drawable.ic_remove),
                contentDescription = null,
                modifier = Modifier
                    .padding(4.dp)
                    .size(20.dp)
                    .clip(CircleShape)
                    .clickable { onTimeSlotDeleted() },
                colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onSurface)
            )
        }

        // weight(1f) gives the label all leftover width, which pushes the prompt or time chip to
        // the row's end.
        Text(
            text = text,
            modifier = Modifier.weight(1f),
            color = MaterialTheme.colorScheme.onSurface,
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold
        )

        if (time == null) {
            // Without a time, tapping the prompt sets the current time
            TextButton(onClick = {
                val now = LocalDateTime.now()
                onTimeChanged(now.hour, now.minute)
            }) {
                Text(
                    text = prompt,
                    color = PromptColor,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal
                )
            }
        } else {
            // RoundedCornerShape(20) rounds each corner by 20 percent of the shorter side, and the
            // chip background is TimeChipColor at 30 percent alpha.
            TextButton(
                onClick = { showTimePicker.value = true },
                shape = RoundedCornerShape(20),
                colors = ButtonDefaults.textButtonColors(
                    containerColor = TimeChipColor.copy(alpha = 0.3f),
                    contentColor = MaterialTheme.colorScheme.onSurface
                )
            ) {
                // Inside this branch time is smart-cast to non-null.
                Text(
                    text = TimeFormat.format(time, TimeZone.getDefault()),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal
                )
            }
        }
    }

    // AnimatedVisibility drops its content from composition once hidden, so each opening creates
    // fresh picker state seeded from the current time.
    AnimatedVisibility(visible = showTimePicker.value) {
        // When time is null, Date() supplies the current moment, and is24Hour = false only changes
        // the dial; state.hour stays 0–23.
        val timePickerState = rememberTimePickerState(
            initialHour = TimeFormat.hour(time ?: Date(), TimeZone.getDefault()),
            initialMinute = TimeFormat.minute(time ?: Date(), TimeZone.getDefault()),
            is24Hour = false
        )
        // Back press, an outside tap and Cancel all just clear the flag without calling
        // onTimeChanged, so the stored time is kept.
        TimePickerDialog(
            onDismissRequest = { showTimePicker.value = false },
            properties = DialogProperties(dismissOnBackPress = true, dismissOnClickOutside = true),
            confirmButton = {
                TimePickerConfirmContent.drawConfirmButton(onTimeChanged, timePickerState, showTimePicker)
            },
            dismissButton = { TimePickerDismissContent.drawDismissButton(showTimePicker) },
            content = { TimePickerBody.drawTimePicker(timePickerState) }
        )
    }
}

/**
 * Renders the picker bound to the same state object that the OK button reads.
 */
internal object TimePickerBody {
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun drawTimePicker(state: TimePickerState) {
        TimePicker(state = state)
    }
}

internal object TimePickerConfirmContent {
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun drawConfirmButton(onTimeChanged: (Int, Int) -> Unit, state: TimePickerState, visible: MutableState<Boolean>) {
        // The hour and minute are reported before the flag is cleared, so the caller receives the
        // choice while the dialog is still shown.
        TextButton(onClick = { onTimeChanged(state.hour, state.minute); visible.value = false }) { Text("OK") }
    }
}

internal object TimePickerDismissContent {
    @Composable
    fun drawDismissButton(visible: MutableState<Boolean>) {
        // Cancel only hides the dialog.
        TextButton(onClick = { visible.value = false }) { Text("Cancel") }
    }
}
