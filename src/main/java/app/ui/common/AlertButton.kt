/*
 * Renders a dialog action as clickable text instead of a button widget; isRestart only changes the
 * text color.
 */
package app.ui.common

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.foundation.layout.padding
import app.ui.theme.ColorPalette

@Composable
fun AlertButton(
    title: String,
    isRestart: Boolean = false,
    onClick: () -> Unit,
) {
    // Padding comes after clickable in the chain, so the 12dp space around the text also responds
    // to taps.
    Text(
        text = title,
        modifier =
            Modifier
                .clickable { onClick() }
                .padding(12.dp),
        color =
            if (isRestart) {
                // Restart buttons use red; all others use the theme color onSurface.
                ColorPalette.red()
            } else {
                MaterialTheme.colorScheme.onSurface
            },
    )
}
