/*
 * Draws a full-width banner image with a close button layered over it. The Box stacks its children
 * in order, so the IconButton declared after the image is drawn on top of it. A tap on the image
 * calls onBannerClicked. A tap on the close icon calls onCloseClicked. The composable keeps no
 * state, so the caller decides what each tap does.
 */
package app.events.list

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.model2.EventsBanner
import app.ui.common.ChipText

@Composable
internal fun EventListBanner(
    eventsBanner: EventsBanner,
    onBannerClicked: () -> Unit,
    onCloseClicked: () -> Unit,
) {
    // The padding sets only the sides and bottom. With no top inset, the close button aligned
    // TopEnd lands on the image's own top corner.
    Box(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .padding(bottom = 16.dp),
    ) {
        // aspectRatio(4f) sets the height from the width; on a 360dp screen the 328dp content
        // width gives an 82dp-tall banner. Clip comes before clickable, so the press ripple
        // follows the 8dp rounded corners.
        ChipText(
            url = eventsBanner.imageUrl,
            contentScale = ContentScale.Crop,
            modifier =
                Modifier
                    .fillMaxWidth()
                    .aspectRatio(4f)
                    .clip(RoundedCornerShape(8.dp))
                    .clickable { onBannerClicked() },
            contentDescription = null,
        )
        // Close button sits in the banner's top end corner
        IconButton(
            onClick = { onCloseClicked() },
            modifier =
                Modifier
                    .size(32.dp)
                    .align(Alignment.TopEnd),
        ) {
            // Screen readers announce this label, while the image above sets a null description
            // and is skipped.
            Icon(Icons.Default.Close, contentDescription = "close")
        }
    }
}
