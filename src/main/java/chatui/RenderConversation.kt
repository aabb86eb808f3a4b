/*
 * Lays out one channel row from the display helpers on Channel: a 48dp round picture, a middle
 * column of name and preview that takes the width left over, and a column of time and unread badge
 * at the end. The row keeps no state of its own. Everything it shows is read from the channel on
 * each composition, and clicks only call back to the caller.
 */
package chatui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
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
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.display.displayName
import app.display.formattedLastMessageAt
import app.display.imageUrl
import app.display.lastMessagePreview
import app.display.unreadCount
import coil.compose.AsyncImage
import io.getstream.chat.android.models.Channel

/**
 * One row of the channel list: the channel's picture, name and last message, the time of that
 * message and the unread count. A tap runs [onEventClick], or [onGroupChatClick] when there is
 * nothing to open; a long press always runs [onGroupChatClick] (the channel's options).
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun renderConversation(
    channel: Channel,
    onEventClick: (() -> Unit)?,
    onGroupChatClick: () -> Unit,
) {
    // combinedClickable needs the opt-in above. When onEventClick is null, a tap and a long press
    // run the same callback.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .combinedClickable(onClick = onEventClick ?: onGroupChatClick, onLongClick = onGroupChatClick)
            .padding(horizontal = 16.dp, vertical = 10.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The surfaceVariant background sits inside the clipped circle, so it shows wherever the
        // image draws nothing, such as while it loads.
        AsyncImage(
            model = channel.imageUrl(),
            contentDescription = null,
            contentScale = ContentScale.Crop,
            modifier = Modifier
                .size(48.dp)
                .clip(CircleShape)
                .background(MaterialTheme.colorScheme.surfaceVariant),
        )
        // weight(1f) gives this column only the width that the picture and the end column leave.
        // Long names and previews are then cut with an ellipsis instead of pushing the time off
        // the row.
        Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(2.dp)) {
            // A channel with no display name gets an empty line here, so the row keeps the same
            // height.
            Text(
                text = channel.displayName().orEmpty(),
                color = MaterialTheme.colorScheme.onSurface,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            Text(
                text = channel.lastMessagePreview(),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 14.sp,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
        // This column has no weight, so it is measured at its full content width and the time is
        // never cut. End alignment lines the badge up under the right edge of the time.
        Column(horizontalAlignment = Alignment.End, verticalArrangement = Arrangement.spacedBy(4.dp)) {
            Text(
                text = channel.formattedLastMessageAt(),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 12.sp,
            )
            // The count is read once, so the check and the label below use the same number.
            val unread = channel.unreadCount()
            // A count of zero or less shows no badge at all.
            if (unread > 0) {
                // The label caps the count: 150 shows as 99+, and 42 shows as 42. The padding
                // comes after clip and background, so it makes a pill of colour around the text.
                Text(
                    text = if (unread > 99) "99+" else unread.toString(),
                    color = MaterialTheme.colorScheme.onPrimary,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold,
                    modifier = Modifier
                        .clip(CircleShape)
                        .background(MaterialTheme.colorScheme.primary)
                        .padding(horizontal = 6.dp, vertical = 2.dp),
                )
            }
        }
    }
}
