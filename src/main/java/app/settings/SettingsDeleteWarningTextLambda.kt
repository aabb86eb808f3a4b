/*
 * Renders the account-deletion warning as a Text with default theme styling.
 */
package app.settings

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

object SettingsDeleteWarningTextLambda {
    @Composable
    fun renderDeleteWarningText() {
        Text(
            text = "WARNING: Are you sure you want to delete your account? This action cannot be undone!",
        )
    }
}
