/*
 * Body of the start-date dialog: a Material DatePicker that writes the user's choice into the
 * given state; ColumnScope limits it to column slots.
 */
package app.events.create

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerState
import androidx.compose.runtime.Composable

internal class StartDatePickerDialogContent(
    private val state: DatePickerState,
) {
    @Composable
    fun ColumnScope.Content() {
        DatePicker(state = state)
    }
}
