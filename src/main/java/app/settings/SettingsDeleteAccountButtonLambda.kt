/*
 * Draws the "Delete Account" button label in the theme's error color, at 17 sp and medium weight.
 */
package app.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.ui.theme.ColorPalette

object SettingsDeleteAccountButtonLambda {
    /**
     * Takes a RowScope so the RowScope lambda in SettingsComposableSingletons can call it with its
     * receiver.
     */
    @Composable
    fun renderDeleteAccountButton(buttonScope: RowScope) {
        Text(
            text = "Delete Account",
            color = ColorPalette.errorColor(),
            fontSize = 17.sp,
            fontWeight = FontWeight.Medium
        )
    }
}
