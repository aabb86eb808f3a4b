/*
 * Cancel button for the start-date picker dialog: it shows the platform's cancel label and, on
 * click, calls dismissStartDatePicker without committing any date.
 */
package app.events.create

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

internal class StartDatePickerButton(
    private val callbacks: EventCreateCallbacks,
) {
    @Composable
    fun Content() {
        TextButton(onClick = { callbacks.dismissStartDatePicker() }) {
            Text(stringResource(android.R.string.cancel))
        }
    }
}
