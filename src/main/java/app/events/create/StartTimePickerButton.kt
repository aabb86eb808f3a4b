/*
 * Cancel button for the start-time picker dialog: it shows the platform's cancel label and, on
 * click, calls dismissStartTimePicker without committing any time.
 */
package app.events.create

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

internal class StartTimePickerButton(
    private val callbacks: EventCreateCallbacks,
) {
    @Composable
    fun Content() {
        TextButton(onClick = { callbacks.dismissStartTimePicker() }) {
            Text(stringResource(android.R.string.cancel))
        }
    }
}
