/*
 * Confirm button for the start-date picker: on click it reads the picker's current selection and
 * passes it to onStartDateSelected.
 */
package app.events.create

import androidx.compose.material3.DatePickerState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

internal class StartDatePickerContent(
    private val state: DatePickerState,
    private val callbacks: EventCreateCallbacks,
) {
    @Composable
    fun Content() {
        TextButton(onClick = { commitStartDate(state, callbacks) }) {
            Text(stringResource(android.R.string.ok))
        }
    }

    private fun commitStartDate(state: DatePickerState, callbacks: EventCreateCallbacks) {
        // If no day is chosen, selectedDateMillis is null and the click does nothing, so
        // onStartDateSelected only receives a real selection.
        state.selectedDateMillis?.let {
            callbacks.onStartDateSelected(it)
        }
    }
}
