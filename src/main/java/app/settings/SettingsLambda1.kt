/*
 * Draws the primary settings icon from AppResourceIds with a null content description, so
 * accessibility services treat it as decorative.
 */
package app.settings

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.chat.session.AppResourceIds

object SettingsLambda1 {
    @Composable
    fun renderLambda1() {
        Icon(
            painter = painterResource(
                AppResourceIds.settingsIconPrimary
            ),
            contentDescription = null,
        )
    }
}
