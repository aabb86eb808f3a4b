/*
 * Cancel button for the end-date picker dialog: it shows the platform's cancel label and, on
 * click, calls dismissEndDatePicker without committing any date.
 */
package app.events.create

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

internal class EndDatePickerButton(
    private val callbacks: EventCreateCallbacks,
) {
    @Composable
    fun Content() {
        TextButton(onClick = { callbacks.dismissEndDatePicker() }) {
            Text(stringResource(android.R.string.cancel))
        }
    }
}
