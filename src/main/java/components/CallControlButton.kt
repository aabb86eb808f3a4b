/*
 * Wraps FilledIconButton in a fixed 64dp circle. The icon's tint always comes from VideoTheme's
 * basePrimary, so buttons differ only in their icon, label and background.
 */
package components

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.FilledIconButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import io.getstream.video.android.compose.theme.VideoTheme

/**
 * One round button of the call screens' controls: [icon] on [containerColor], described by
 * [description] for accessibility.
 */
@Composable
fun CallControlButton(
    icon: ImageVector,
    description: String,
    containerColor: Color,
    onClick: () -> Unit,
) {
    // The fixed size replaces the default, so every control in a row is the same size.
    FilledIconButton(
        onClick = onClick,
        modifier = Modifier.size(64.dp),
        shape = CircleShape,
        colors = IconButtonDefaults.filledIconButtonColors(
            containerColor = containerColor,
            contentColor = VideoTheme.colors.basePrimary,
        ),
    ) {
        // description is what screen readers announce for the button.
        Icon(imageVector = icon, contentDescription = description)
    }
}
