/*
 * Draws the secondary settings icon from AppResourceIds with a null content description, so
 * accessibility services treat it as decorative.
 */
package app.settings

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.chat.session.AppResourceIds

object SettingsLambda2 {
    @Composable
    fun renderLambda2() {
        Icon(
            painter = painterResource(
                AppResourceIds.settingsIconSecondary
            ),
            contentDescription = null,
        )
    }
}
