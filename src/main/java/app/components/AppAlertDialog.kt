package app.components

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign

/**
 * A dialog asking to confirm an action: [onConfirm] for the confirm button, [onCancel] for the
 * dismiss button, [onDismiss] when it is closed by tapping outside or going back.
 */
@Composable
fun AppAlertDialog(
    title: String,
    message: String,
    confirmText: String,
    dismissText: String,
    textAlign: TextAlign,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
    onCancel: () -> Unit,
    modifier: Modifier = Modifier,
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onConfirm) { Text(confirmText) } },
        modifier = modifier,
        dismissButton = { TextButton(onClick = onCancel) { Text(dismissText) } },
        title = { Text(title, textAlign = textAlign) },
        text = { Text(message, textAlign = textAlign) },
    )
}
