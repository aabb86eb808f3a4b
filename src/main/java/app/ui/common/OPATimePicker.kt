/*
 * Shows a label beside a button that displays the date's time in the device's default time zone,
 * and opens a keyboard time-entry dialog when the button is tapped. The local `open` flag drives
 * the flow: the button sets it, and `AnimatedVisibility` shows the dialog while it is true. Every
 * way out of the dialog clears the flag. Only the confirm button passes the entered hour and
 * minute to `onTimeChanged`. The `date` parameter itself is never changed here, so the caller must
 * apply the new time and recompose with the updated date for the button text to change.
 */
package app.ui.common

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TimeInput
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogProperties
import app.display.TimeFormat
import app.ui.common.TimePickerComposables
import app.ui.theme.ColorPalette
import java.util.Date
import java.util.TimeZone

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun TimePicker(
    text: String,
    date: Date,
    modifier: Modifier,
    onTimeChanged: (hour: Int, minute: Int) -> Unit,
) {
    // `remember` keeps the flag across recompositions but not across configuration changes, so a
    // rotation closes an open dialog.
    var open by remember { mutableStateOf(false) }
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        // `weight(1f)` makes the label take the leftover width, which pushes the time button to
        // the end of the row.
        Text(text = text, fontSize = 14.sp, fontWeight = FontWeight.Medium,
            modifier = Modifier.weight(1f), color = MaterialTheme.colorScheme.onSurface)
        TextButton(
            onClick = { open = true },
            colors = ButtonDefaults.textButtonColors(
                containerColor = ColorPalette.primary().copy(alpha = 0.3f),
                contentColor = MaterialTheme.colorScheme.onSurface
            ),
            shape = RoundedCornerShape(20)
        ) {
            Text(text = TimeFormat.format(date, TimeZone.getDefault()),
                fontSize = 16.sp, fontWeight = FontWeight.Normal)
        }
    }

    AnimatedVisibility(visible = open) {
        // The state is remembered inside the animated content, which leaves composition after it
        // hides. Each opening therefore seeds the fields from the current `date`, and a cancelled
        // edit does not carry over.
        val timeInputState = rememberTimePickerState(
            TimeFormat.hour(date, TimeZone.getDefault()),
            TimeFormat.minute(date, TimeZone.getDefault()))

        TimePickerDialog(
            onDismissRequest = { open = false },
            confirmButton = {
                TextButton(onClick = {
                    onTimeChanged(timeInputState.hour, timeInputState.minute)
                    open = false
                }, content = TimePickerComposables.getOkButton())
            },
            dismissButton = {
                TextButton(onClick = { open = false },
                    content = TimePickerComposables.getCancelButton())
            },

            properties = DialogProperties(true, true),
            content = { TimeInput(timeInputState) }
        )
    }
}
