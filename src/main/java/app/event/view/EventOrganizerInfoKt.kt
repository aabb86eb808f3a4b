/*
 * Renders a tappable organizer row with a circular avatar on the left, then a column holding a
 * bold accent-coloured "Organizer" label above the organizer's name. The whole row calls onClick.
 * Because clickable comes after padding in the modifier chain, the 16dp padding lies outside the
 * tap area. The avatar image is loaded from organizer.avatar through ChipText with no placeholder,
 * and it is cropped to fill its circle.
 */
package app.event.view

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.model2.EventOrganizer
import app.ui.common.ChipText
import app.ui.theme.accentColor

@Composable
fun EventOrganizerInfo(organizer: EventOrganizer, onClick: () -> Unit) {
    // Modifier order matters here: the outer 16dp padding is applied first, so only the inner area
    // responds to taps.
    Row(
        modifier = Modifier.fillMaxWidth().padding(16.dp).clickable { onClick() },
        horizontalArrangement = Arrangement.spacedBy(14.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The size is set first, then the circle clip, then the border, so the 2dp accent ring
        // traces the 48dp circle.
        ChipText(
            url = organizer.avatar,
            modifier = Modifier.size(48.dp).clip(CircleShape).border(2.dp, accentColor, CircleShape),
            placeholder = null,
            contentScale = ContentScale.Crop
        )

        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = "Organizer",
                color = accentColor,
                fontSize = 17.sp,
                fontWeight = FontWeight.Bold
            )
            // The name uses the theme's onBackground colour, so it follows light and dark schemes,
            // while the label above uses the fixed accent colour.
            Text(
                text = organizer.name,
                color = MaterialTheme.colorScheme.onBackground,
                fontSize = 17.sp,
                fontWeight = FontWeight.SemiBold
            )
        }
    }
}
