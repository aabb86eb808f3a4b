/*
 * Lays out a title, a description and two full-width buttons in a padded column inside a modal
 * sheet. The confirm button is filled and sits above a text-style cancel button.
 */
package app.ui.common

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/**
 * A bottom-sheet alert that asks to confirm: a title, a description aligned by [textAlign], a
 * confirm button that runs [onConfirm] and a cancel button that runs [onCancel]. Swiping the sheet
 * away or tapping outside it runs [onDismiss].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ConfirmationAlert(
    title: String,
    description: String,
    confirmText: String,
    cancelText: String,
    textAlign: TextAlign,
    onConfirm: () -> Unit,
    onCancel: () -> Unit,
    onDismiss: () -> Unit,
) {
    // The sheet stays while this is composed, and none of the three callbacks hides it here.
    // onCancel and onDismiss are kept apart so the caller can tell a tapped cancel from a swipe or
    // a tap outside.
    ModalBottomSheet(onDismissRequest = onDismiss) {
        Column(modifier = Modifier.padding(start = 24.dp, end = 24.dp, bottom = 32.dp)) {
            Text(
                text = title,
                style = MaterialTheme.typography.titleLarge,
                fontWeight = FontWeight.Bold,
                textAlign = textAlign,
                modifier = Modifier.fillMaxWidth().padding(bottom = 12.dp)
            )
            // An empty description is still laid out, which keeps its 24dp gap above the buttons.
            Text(
                text = description,
                style = MaterialTheme.typography.bodyMedium,
                textAlign = textAlign,
                modifier = Modifier.fillMaxWidth().padding(bottom = 24.dp)
            )
            Button(onClick = onConfirm, modifier = Modifier.fillMaxWidth()) {
                Text(text = confirmText)
            }
            // Cancel comes second and as a text button, so confirm is the first and stronger
            // choice.
            TextButton(onClick = onCancel, modifier = Modifier.fillMaxWidth()) {
                Text(text = cancelText)
            }
        }
    }
}
