/*
 * Draws one settings entry as a Compose row of icon and title that calls onClick when it is tapped
 * anywhere along its width.
 */
package app.settings

import androidx.annotation.DrawableRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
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

/**
 * One tappable row of the settings list: an icon and its title, laid out like the Edit Profile
 * row. The whole row width is the touch target.
 */
@Composable
internal fun SettingsRow(
    @DrawableRes icon: Int,
    title: String,
    onClick: () -> Unit,
) {
    // clickable comes before padding, so the 12 dp above and below the content are part of the
    // touch area too.
    Row(
        modifier = Modifier
            .clickable(onClick = onClick)
            .fillMaxWidth()
            .padding(vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon has no content description, so the title text is what accessibility services
        // read for the row.
        Icon(
            painter = painterResource(icon),
            contentDescription = null,
            tint = MaterialTheme.colorScheme.onBackground
        )
        // The icon and the title both use onBackground, so they follow the theme's colour scheme
        // together.
        Text(
            text = title,
            color = MaterialTheme.colorScheme.onBackground,
            fontSize = 17.sp,
            fontWeight = FontWeight.Medium
        )
    }
}
