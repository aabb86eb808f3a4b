/*
 * Draws the "Log out" button label with the same error color, 17 sp size and medium weight as the
 * delete-account label. Its RowScope parameter matches the lambda type that calls it.
 */
package app.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.ui.theme.ColorPalette

object SettingsLogOutButtonLambda {
    @Composable
    fun renderLogOutButton(buttonScope: RowScope) {
        Text(
            text = "Log out",
            color = ColorPalette.errorColor(),
            fontSize = 17.sp,
            fontWeight = FontWeight.Medium
        )
    }
}
