package app.ui.common

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * Bottom sheet that asks where a picture comes from: the camera or the gallery, and, when a picture
 * is already set, offers to remove it. The sheet does not close itself: each action's callback,
 * and [onDismiss] for a swipe or a tap outside, is expected to clear the flag that shows it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PictureSourceAlert(
    canRemovePicture: Boolean,
    onTakePicture: () -> Unit,
    onFindPicture: () -> Unit,
    onRemovePicture: () -> Unit,
    onDismiss: () -> Unit,
) {
    ModalBottomSheet(onDismissRequest = onDismiss) {
        Column(modifier = Modifier.padding(start = 24.dp, end = 24.dp, bottom = 32.dp)) {
            PictureSourceOption(text = "Take a picture", onClick = onTakePicture)
            PictureSourceOption(text = "Choose from gallery", onClick = onFindPicture)
            if (canRemovePicture) {
                PictureSourceOption(
                    text = "Remove picture",
                    color = MaterialTheme.colorScheme.error,
                    onClick = onRemovePicture,
                )
            }
        }
    }
}

@Composable
private fun PictureSourceOption(
    text: String,
    color: androidx.compose.ui.graphics.Color = MaterialTheme.colorScheme.onSurface,
    onClick: () -> Unit,
) {
    Text(
        text = text,
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(vertical = 14.dp),
        color = color,
        style = MaterialTheme.typography.bodyLarge,
        fontWeight = FontWeight.SemiBold,
    )
}
