package app.ui.common

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Asks where a new picture comes from: the camera or the gallery, and, when a picture is already
 * set, offers to remove it. Every choice closes the sheet through [onDismiss] first.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PictureSourceAlert(
    isPictureSet: Boolean,
    onCameraClick: () -> Unit,
    onGalleryClick: () -> Unit,
    onRemoveClick: () -> Unit,
    onDismiss: () -> Unit,
) {
    ModalBottomSheet(onDismissRequest = onDismiss) {
        Column(modifier = Modifier.fillMaxWidth().padding(bottom = 24.dp)) {
            TextButton(onClick = { onDismiss(); onCameraClick() }, modifier = Modifier.fillMaxWidth()) {
                Text("Take a picture")
            }
            TextButton(onClick = { onDismiss(); onGalleryClick() }, modifier = Modifier.fillMaxWidth()) {
                Text("Choose from gallery")
            }
            if (isPictureSet) {
                TextButton(onClick = { onDismiss(); onRemoveClick() }, modifier = Modifier.fillMaxWidth()) {
                    Text("Remove picture", color = MaterialTheme.colorScheme.error)
                }
            }
            TextButton(onClick = onDismiss, modifier = Modifier.fillMaxWidth()) {
                Text("Cancel")
            }
        }
    }
}
