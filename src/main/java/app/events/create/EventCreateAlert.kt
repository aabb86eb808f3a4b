package app.events.create

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import app.model2.EventPreview

/**
 * Shown once [event] is published: [onShare] shares it, [onDone] (also a tap outside or back)
 * closes the dialog and the form.
 */
@Composable
fun EventCreateAlert(event: EventPreview, onShare: () -> Unit, onDone: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDone,
        icon = EventCreateAlertSingletons.iconContent,
        title = { Text("Event published") },
        text = { Text("${event.name} is now live.") },
        confirmButton = {
            Button(onClick = onShare, content = EventCreateAlertSingletons.shareButtonContent)
        },
        dismissButton = {
            TextButton(onClick = onDone) { Text("Done") }
        },
    )
}
