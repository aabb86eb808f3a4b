/*
 * Holds composable lambdas for the event chat button: one draws the tinted icon and bold label as
 * the button's content, the other renders the whole button with a no-op click for previews.
 */
package app.event.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.session.AppResourceIds

internal object EventChatButtonSingletons {
    /**
     * Matches Button's RowScope content slot but ignores the scope; an inner Row centers icon and
     * text vertically.
     */
    val chatButtonComposable: @Composable (RowScope) -> Unit = { _ ->
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(AppResourceIds.groupChatIcon),
                contentDescription = null,
                colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onSecondary)
            )
            // Uses onSecondary like the icon tint so both contrast with the secondary container
            // set by EventChatButton; 4 dp start padding separates it from the icon.
            Text(
                text = "Group Chat",
                modifier = Modifier.padding(start = 4.dp),
                color = MaterialTheme.colorScheme.onSecondary,
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
                letterSpacing = 1.sp,
                textAlign = TextAlign.Center
            )
        }
    }

    val chatButtonPreviewComposable: @Composable () -> Unit = {
        EventChatButton(onClick = {})
    }
}
