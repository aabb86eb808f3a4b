/*
 * A Material3 card holds a single row: a 48 dp circular picture, the name on one line, and an 8 dp
 * dot only while active is true. The whole card reacts to a tap, and the caller decides both the
 * dot and what the tap does.
 */
package app.nearby

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.model2.Geofence
import app.ui.common.ChipText
import app.ui.theme.highlight

/**
 * A geofence with a local feed, listed ahead of the Near You items: its picture and name, and a
 * dot while it has posts the user has not seen ([active]). A tap opens its feed.
 */
@Composable
fun GeofenceCard(
    geofence: Geofence,
    active: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier comes first in the chain, so its outer settings, such as padding, lie
    // outside the clickable area; clickable comes after fillMaxWidth, so the whole width reacts.
    Card(
        modifier = modifier
            .fillMaxWidth()
            .clickable { onClick() },
        shape = RoundedCornerShape(22.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
    ) {
        Row(
            modifier = Modifier.padding(12.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Clipping to CircleShape together with ContentScale.Crop fills the circle without
            // stretching the image; the content description stays null, and the name text beside
            // the picture is what gets read out.
            ChipText(
                url = geofence.imageUrl,
                modifier = Modifier
                    .size(48.dp)
                    .clip(CircleShape),
                contentDescription = null,
                contentScale = ContentScale.Crop,
            )
            // weight(1f) gives the name whatever width the picture and the dot leave, so a long
            // name is cut with an ellipsis on its one line and cannot push the dot out of the row.
            Text(
                text = geofence.name,
                modifier = Modifier.weight(1f),
                color = MaterialTheme.colorScheme.onSurface,
                fontSize = 17.sp,
                fontWeight = FontWeight.SemiBold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            // When active is false nothing is composed here, so the name's weight reaches the
            // row's end.
            if (active) {
                // highlight is the theme's own color extension, so the dot changes with the theme.
                Box(
                    modifier = Modifier
                        .size(8.dp)
                        .background(MaterialTheme.colorScheme.highlight, CircleShape),
                )
            }
        }
    }
}
