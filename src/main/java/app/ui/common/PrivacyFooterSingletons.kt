/*
 * Holds composable lambdas as object-level values, so each call site that uses them gets the same
 * instance rather than building a new lambda. The public lambda is a button body that centres a
 * privacy icon and a question line across the full row width. The private lambda wraps
 * `PrivacyFooter` in a surface-coloured box that centres its content.
 */
package app.ui.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.session.AppResourceIds
import app.ui.theme.ColorPalette

object PrivacyFooterSingletons {
    /**
     * The `RowScope` receiver matches the content slot of Material buttons, so this can be passed
     * directly as a button's content.
     */
    val textButtonLambda: @Composable RowScope.() -> Unit = {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The null content description marks the icon as decorative; the text beside it
            // carries the meaning for accessibility.
            Image(
                painterResource(AppResourceIds.privacyIcon),
                contentDescription = null,
                modifier = Modifier.padding(end = 8.dp)
            )

            // `letterSpacing = 0.sp` overrides any letter spacing the theme's text style would
            // otherwise apply.
            Text(
                text = "How is my privacy protected?",
                fontSize = 16.sp,
                color = ColorPalette.textSecondary(),
                fontWeight = FontWeight.Medium,
                letterSpacing = 0.sp
            )
        }
    }

    private val footerLambda: @Composable () -> Unit = {
        Box(
            modifier = Modifier.background(ColorPalette.surface()),
            contentAlignment = Alignment.Center
        ) {
            PrivacyFooter {}
        }
    }
}
