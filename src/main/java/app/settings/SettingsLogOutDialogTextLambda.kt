/*
 * Renders the log-out confirmation question as a Text with default styling.
 */
package app.settings

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

object SettingsLogOutDialogTextLambda {
    @Composable
    fun renderLogOutDialogText() {
        Text(
            text = "Are you sure you want to log out?",
        )
    }
}
