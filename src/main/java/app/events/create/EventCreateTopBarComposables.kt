/*
 * Holds top bar pieces for event creation: an icon and a bold Publish label, both colored by
 * ColorPalette.tint(), plus a private composable that renders EventCreateTopBar with no-op
 * callbacks. Each lambda is created once with the object and reused on every read.
 */
package app.events.create

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.chat.session.AppResourceIds
import app.ui.theme.ColorPalette

internal object EventCreateTopBarComposables {

    /**
     * Unlike lambda1, which is tinted through MaterialTheme's onSurface color, this icon takes its
     * tint from ColorPalette.tint(). Its null contentDescription leaves it unannounced by
     * accessibility services.
     */
    val topBarLambda1: @Composable () -> Unit = {
        Icon(
            painterResource(AppResourceIds.topBarIcon),
            contentDescription = null,
            tint = ColorPalette.tint(),
        )
    }

    val topBarLambda2: @Composable RowScope.() -> Unit = {
        Text("Publish", color = ColorPalette.tint(), fontSize = 17.sp, fontWeight = FontWeight.Bold)
    }

    /**
     * Stacks both isLoading states in one Column so the loading and idle bars render
     * together.
     */
    private val topBarLambda3: @Composable () -> Unit = {
        Column(Modifier.Companion, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // The isLoading true bar comes first, so it sits above the idle bar in the top-aligned
            // column.
            EventCreateTopBar(onBackClick = {}, onPublishClick = {}, isLoading = true)
            EventCreateTopBar(onBackClick = {}, onPublishClick = {}, isLoading = false)
        }
    }
}
