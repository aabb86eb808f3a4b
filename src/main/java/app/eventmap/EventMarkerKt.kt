/*
 * Draws the map marker for one clustered event as a centered column with an optional thumbnail of
 * the event's public picture above its bold name. The picture is requested only when the event has
 * a picture URL; otherwise the marker shows just the name.
 */
package app.eventmap

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.EventClusterItem
import app.ui.theme.MarkerBorderColor
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.crossfade

@Composable
fun EventMarker(item: EventClusterItem) {
    val event = item.getEvent()

    // The 120 dp minimum height applies even when there is no picture, while the 0 dp minimum
    // leaves the width free to follow the content.
    Column(
        modifier = Modifier.defaultMinSize(0.dp, 120.dp),
        verticalArrangement = Arrangement.spacedBy(2.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val publicPictureURL = event.publicPictureURL
        if (publicPictureURL != null) {
            // The request is built with the current Android context, and crossfade is off, so the
            // loaded image appears without a fade-in.
            val imagePainter = ImageRequest.Builder(LocalContext.current).data(publicPictureURL).crossfade(false).build()

            // Modifier order sets the frame: the border is drawn on the 40 dp box, padding then
            // insets the content by 2.5 dp per side (40 - 2 × 2.5 = 35 dp), and the clip rounds
            // that 35 dp image with a 4 dp radius inside the 6 dp border corners.
            AsyncImage(
                imagePainter,
                contentDescription = null,
                modifier = Modifier.size(40.dp)
                    .border(2.5.dp, MarkerBorderColor, RoundedCornerShape(6.dp))
                    .padding(2.5.dp)
                    .clip(RoundedCornerShape(4.dp)),
                contentScale = ContentScale.Crop,
            )
        }


        // With two lines at 16 sp line height, the name takes at most about 32 sp of height, and
        // any longer text is cut off.
        Text(
            event.name,
            color = MaterialTheme.colorScheme.onBackground,
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            lineHeight = 16.sp,
            maxLines = 2,
        )
    }
}
