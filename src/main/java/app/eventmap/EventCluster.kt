/*
 * Draws a map marker for a cluster of events: up to three event pictures overlapped inside a Box,
 * a bold line of their names and, when the cluster holds more than three events, a count of the
 * rest. Pictures and names come only from the first three items, while the count uses
 * cluster.size. Each picture is loaded with Coil without crossfade and shown as a bordered,
 * rounded 40 dp thumbnail cropped to fit.
 */
package app.eventmap

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.EventClusterItem
import app.ui.theme.ColorPalette
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.crossfade
import com.google.maps.android.clustering.Cluster

@Composable
fun EventCluster(cluster: Cluster<EventClusterItem>) {
    // Show up to 3 images stacked, plus text list
    val items = cluster.items
    // take(3) keeps at most three events; with fewer, getOrNull below returns null and that
    // picture slot is skipped. An event with a null publicPictureURL is also skipped, so a slot
    // can stay empty even when its event exists.
    val list = items.map { it.getEvent() }.take(3)
    Column(
        modifier = Modifier.defaultMinSize(minWidth = 0.dp, minHeight = 120.dp),
        verticalArrangement = Arrangement.spacedBy(2.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Box(contentAlignment = Alignment.TopCenter) {
            // The third event is drawn first so it sits behind the other two, since later children
            // of a Box paint over earlier ones.
            list.getOrNull(2)?.publicPictureURL?.let { url ->
                AsyncImage(
                    model =
                        ImageRequest.Builder(LocalContext.current)
                            .data(url)
                            .crossfade(false)
                            .build(),
                    contentDescription = null,
                    modifier =
                        Modifier.size(40.dp)
                            .border(2.5.dp, ColorPalette.border, RoundedCornerShape(6.dp))
                            .padding(2.5.dp)
                            .clip(RoundedCornerShape(4.dp)),
                    contentScale = ContentScale.Crop,
                )
            }
            // The first event is shifted 18 dp left and tilted -5 degrees; when there are three
            // events it is pushed down 20 dp, leaving room for the third picture aligned at the
            // top.
            list.getOrNull(0)?.publicPictureURL?.let { url ->
                Box(
                    modifier =
                        Modifier.offset(x = (-18).dp)
                            .rotate(-5f)
                            .padding(top = if (list.size >= 3) 20.dp else 0.dp),
                ) {
                    AsyncImage(
                        model =
                            ImageRequest.Builder(LocalContext.current)
                                .data(url)
                                .crossfade(false)
                                .build(),
                        contentDescription = null,
                        modifier =
                            Modifier.size(40.dp)
                                .border(2.5.dp, ColorPalette.border, RoundedCornerShape(6.dp))
                                .padding(2.5.dp)
                                .clip(RoundedCornerShape(4.dp)),
                        contentScale = ContentScale.Crop,
                    )
                }
            }
            // The second event mirrors the first on the right, with a 16 dp offset, a 10 degree
            // tilt and a 22 dp drop when there are three events; drawn last, it overlaps the
            // others.
            list.getOrNull(1)?.publicPictureURL?.let { url ->
                Box(
                    modifier =
                        Modifier.offset(x = 16.dp)
                            .rotate(10f)
                            .padding(top = if (list.size >= 3) 22.dp else 0.dp),
                ) {
                    AsyncImage(
                        model =
                            ImageRequest.Builder(LocalContext.current)
                                .data(url)
                                .crossfade(false)
                                .build(),
                        contentDescription = null,
                        modifier =
                            Modifier.size(40.dp)
                                .border(2.5.dp, ColorPalette.border, RoundedCornerShape(6.dp))
                                .padding(2.5.dp)
                                .clip(RoundedCornerShape(4.dp)),
                        contentScale = ContentScale.Crop,
                    )
                }
            }
        }
        // Names come from the same three events, so the label may list fewer names than the
        // cluster holds, and maxLines cuts the text off after two lines.
        val labels = list.joinToString(", ") { it.name }
        Text(
            text = labels,
            color = MaterialTheme.colorScheme.onSurface,
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            lineHeight = 16.sp,
            maxLines = 2,
        )
        // Example: a cluster of 5 events shows three names plus "+2 more"; a cluster of exactly 3
        // shows no count line.
        if (cluster.size > 3) {
            Text(
                text = "+${cluster.size - 3} more",
                color = MaterialTheme.colorScheme.onSurface,
                fontSize = 9.sp,
                fontWeight = FontWeight.Normal,
                lineHeight = 11.sp,
                maxLines = 1,
            )
        }
    }
}
