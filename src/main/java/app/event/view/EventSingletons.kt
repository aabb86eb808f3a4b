/*
 * Collects reusable composable lambdas for event screens: an event icon, an edit-button label, a
 * bordered Add chip, two short message texts, and a rendering of EventContent without live data.
 * Each is a stored value in an object, so every use passes the same lambda instance instead of
 * creating one per recomposition.
 */
package app.event.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.session.AppResourceIds
import theme.borderColor

internal object EventSingletons  {
    val iconLambda: @Composable () -> Unit = {
        Image(
            painter = painterResource(AppResourceIds.eventIcon),
            contentDescription = null
        )
    }

    /**
     * Takes RowScope so it fits a Button's content slot but ignores it; with no color set, the
     * text takes the content color the enclosing button provides.
     */
    val editButtonLambda: @Composable (RowScope) -> Unit = { _ ->
        Text(
            text = "EDIT EVENT",
            fontSize = 17.sp,
            fontWeight = FontWeight.Bold
        )
    }

    /**
     * Border, icon tint and text all use the theme's borderColor so the chip reads as one outlined
     * unit; padding applied after border puts 6 dp of space inside the outline.
     */
    val addLambda: @Composable () -> Unit = {
        Row(
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .border(
                    width = 1.dp,
                    color = MaterialTheme.colorScheme.borderColor,
                    shape = RoundedCornerShape(7.dp)
                )
                .padding(6.dp)
        ) {
            Icon(
                painter = painterResource(AppResourceIds.addIcon),
                contentDescription = null,
                tint = MaterialTheme.colorScheme.borderColor
            )
            Text(
                text = "Add",
                color = MaterialTheme.colorScheme.borderColor,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium
            )
        }
    }

    val warningLambda: @Composable () -> Unit = {
        Text("Warning")
    }

    val noCalendarLambda: @Composable () -> Unit = {
        Text("No supported calendar app found")
    }

    /**
     * Renders EventContent with attendance marked not loaded and every callback a no-op, so the
     * screen can be shown without real data or navigation.
     */
    private val eventScreenLambda: @Composable () -> Unit = {
        EventContent(
            image = "",
            attendanceLoaded = false,
            onRetry = {},
            onNavigateToUser = {},
            onSetTab = {},
            onCopyText = {},
            onNavigateToOrderFlow = {},
            modifier = Modifier,
            previewCallbacks = PreviewCallbacks()
        )
    }
}
