/*
 * Draws a small pill-shaped button filled with the accent color. Its icon-and-label content comes
 * from UserChatButtonSingletons.buttonContent, and the caller supplies only the click handler.
 */
package app.ui.common

import app.ui.theme.ColorPalette
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Takes no modifier parameter, so the button's size is set only by the values inside this
 * function.
 */
@Composable
fun UserChatButton(onClick: () -> Unit) {
    // Only the container color is overridden. The content and disabled colors keep the
    // ButtonDefaults values from the current Material theme.
    val colors = ButtonDefaults.buttonColors(
        containerColor = ColorPalette.accent
    )

    // The 30.dp height and horizontal-only padding leave zero vertical padding.
    // RoundedCornerShape(50) is a percent, giving pill ends.
    Button(
        onClick = onClick,
        modifier = Modifier.height(30.dp),
        shape = RoundedCornerShape(50),
        colors = colors,
        contentPadding = PaddingValues(horizontal = 12.dp),
        content = UserChatButtonSingletons.buttonContent
    )
}
