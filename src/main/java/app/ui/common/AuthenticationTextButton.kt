/*
 * Renders a full-width, 48 dp high Material 3 text button showing the title in bold 17 sp
 * ColorPalette.textColor text with zero letter spacing. The caller's modifier comes first in the
 * chain, and fillMaxWidth and the 48 dp height are appended after it.
 */
package app.ui.common

import app.ui.theme.ColorPalette
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun AuthenticationTextButton(
    title: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    TextButton(
        onClick = onClick,
        modifier = modifier.fillMaxWidth().height(48.dp)
    ) {
        Text(
            text = title,
            color = ColorPalette.textColor,
            fontSize = 17.sp,
            fontWeight = FontWeight.Bold,
            letterSpacing = 0.sp
        )
    }
}
