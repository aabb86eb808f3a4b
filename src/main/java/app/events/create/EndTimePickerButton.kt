/*
 * Cancel button for the end-time picker dialog: it shows the platform's cancel label and, on
 * click, calls dismissEndTimePicker without committing any time.
 */
package app.events.create

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

internal class EndTimePickerButton(
    private val callbacks: EventCreateCallbacks,
) {
    @Composable
    fun Content() {
        TextButton(onClick = { callbacks.dismissEndTimePicker() }) {
            Text(stringResource(android.R.string.cancel))
        }
    }
}
