/*
 * Draws one row of the event details screen: a tinted icon, a weighted text column and the
 * caller's trailing content, all tappable as one.
 */
package app.event.view

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * One tappable row of the event details: an icon, a title over a subtitle, and optional
 * [trailingContent] at the end (the date card's calendar icon).
 */
@Composable
fun EventDetailCard(
    @DrawableRes icon: Int,
    title: String,
    subtitle: String,
    trailingContent: (@Composable () -> Unit)? = null,
    onClick: () -> Unit,
) {
    // clickable comes after padding, so the 16dp side margins are outside the tappable area.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .clickable { onClick() },
        horizontalArrangement = Arrangement.spacedBy(14.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The drawable is tinted with onBackground so it follows the light or dark theme, and its
        // null description keeps accessibility services from announcing it.
        Image(
            modifier = Modifier.size(48.dp),
            painter = painterResource(icon),
            contentDescription = null,
            colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onBackground)
        )
        // weight(1f) gives the text all the width the icon and trailing content leave, which
        // pushes the trailing content to the row's end.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = title,
                color = MaterialTheme.colorScheme.onBackground,
                fontSize = 17.sp,
                fontWeight = FontWeight.SemiBold
            )
            // The subtitle uses the same colour at 60% alpha so it sits below the title.
            Text(
                text = subtitle,
                color = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.6f),
                fontSize = 15.sp,
                fontWeight = FontWeight.Normal
            )
        }
        // With no trailingContent, nothing is drawn after the text.
        trailingContent?.invoke()
    }
}
