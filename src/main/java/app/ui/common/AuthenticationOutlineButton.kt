/*
 * Draws a full-width, 52 dp tall, pill-shaped outlined button with a 3 dp accent border and a bold
 * accent-coloured label. When disabled, it also fades itself to half opacity.
 */
package app.ui.common

import app.ui.theme.ColorPalette
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun AuthenticationOutlineButton(
    title: String, enabled: Boolean, modifier: Modifier = Modifier, onClick: () -> Unit
) {
    // The alpha tracks the enabled flag, so a disabled button ignores clicks and is drawn at 0.5
    // opacity. The container stays transparent through both the background modifier and the colors
    // argument.
    OutlinedButton(
        onClick = onClick,
        modifier = modifier
            .background(color = Color.Transparent)
            .fillMaxWidth()
            .height(52.dp)
            .alpha(if (enabled) 1f else 0.5f),
        enabled = enabled,
        shape = RoundedCornerShape(50),
        colors = ButtonDefaults.outlinedButtonColors(containerColor = Color.Transparent),
        border = BorderStroke(3.dp, ColorPalette.accent())
    ) {
        Text(
            text = title,
            letterSpacing = 0.0.sp,
            fontSize = 17.sp,
            color = ColorPalette.accent(),
            fontWeight = FontWeight.Bold
        )
    }
}
