/*
 * Confirm button for the start-time picker: on click it passes the picker's current hour and
 * minute to onStartTimeSelected.
 */
package app.events.create

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

internal class StartTimePickerContent(
    private val callbacks: EventCreateCallbacks,
    private val state: TimePickerState,
) {
    @Composable
    fun Content() {
        TextButton(onClick = { commitStartTime(callbacks, state) }) {
            Text(stringResource(android.R.string.ok))
        }
    }

    /**
     * There is no null check here because the time state always holds an hour and a minute, so
     * every click commits one.
     */
    private fun commitStartTime(
        callbacks: EventCreateCallbacks,
        state: TimePickerState,
    ) = callbacks.onStartTimeSelected(state.hour, state.minute)
}
