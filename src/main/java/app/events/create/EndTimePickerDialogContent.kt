/*
 * Body of the end-time dialog: a Material TimePicker that writes the chosen hour and minute into
 * the given state.
 */
package app.events.create

import androidx.compose.material3.TimePicker
import androidx.compose.material3.TimePickerState
import androidx.compose.runtime.Composable

internal class EndTimePickerDialogContent(
    private val state: TimePickerState,
) {
    @Composable
    fun Content() {
        TimePicker(state = state)
    }
}
