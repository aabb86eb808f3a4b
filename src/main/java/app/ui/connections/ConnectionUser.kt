package app.ui.connections

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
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
import app.model2.DistanceFormat
import app.model2.Pleb
import app.model2.RelationState
import app.ui.common.AvatarSize
import app.ui.common.BadgeView
import app.ui.common.ChipText
import app.ui.common.UserChatButton

/**
 * Composable function to display a user in the connections list.
 *
 * @param user The user data to display.
 * @param onUserClick Callback for when the user is clicked.
 * @param onChatClick Callback for when the chat button is clicked.
 */
@Composable
fun ConnectionUser(
    user: Pleb,
    onUserClick: () -> Unit,
    onChatClick: () -> Unit,
) {
    // Use a Row layout to arrange UI elements horizontally
    Row(
        modifier = Modifier
            .clickable { onUserClick() }  // Make the row clickable, triggering onUserClick
            .padding(horizontal = 20.dp), // Add horizontal padding around the row
    ) {
        // User's avatar image
        ChipText(
            user.publicThumbnailURL,
            Modifier.size(50.dp).clip(CircleShape),
            contentDescription = null,
            contentScale = ContentScale.Crop,
        )

        // Container for user details
        Column(modifier = Modifier.padding(start = 10.dp)) {
            // The bio stays outside this row, so it spans the full width, under the chat button
            // too.
            Row {
                // weight(1f) gives this column only the width left after the chat button, so a
                // long name or handle can never push the button off the row.
                Column(modifier = Modifier.weight(1f).padding(end = 4.dp)) {
                    // The name's weight(1f, fill = false) lets it shrink and ellipsize so the tier
                    // badge stays visible, without stretching, so the badge sits right after the
                    // name.
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(4.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // User's name in bold, on a single line
                        Text(
                            user.name,
                            modifier = Modifier.weight(1f, fill = false),
                            color = MaterialTheme.colorScheme.onSurface,
                            fontSize = 17.sp,
                            fontWeight = FontWeight.Bold,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                        )
                        // User's tier if available
                        user.tier?.let { BadgeView(it, size = AvatarSize.Small) }
                    }
                    // The handle has weight but no maxLines, so the unweighted distance text is
                    // measured first and keeps its width while the handle wraps.
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        // User's handle below the name
                        Text(
                            user.handle,
                            modifier = Modifier.weight(1f, fill = false),
                            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f),
                            fontSize = 13.sp,
                            fontWeight = FontWeight.SemiBold,
                        )
                        // User's distance if available
                        user.formatDistance(DistanceFormat.Short)?.let {
                            // Shown only when formatDistance returns non-null.
                            Text(
                                it,
                                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f),
                                fontSize = 13.sp,
                                fontWeight = FontWeight.SemiBold,
                            )
                        }
                    }
                }

                // Chat button if the user is connected
                if (user.connection is RelationState.Established) {
                    // Only an Established connection gets a chat button; otherwise the details
                    // column takes the full width.
                    UserChatButton(onChatClick)
                }
            }
            // User's bio if not blank
            if (!user.bio.isNullOrBlank()) {
                // The check above already rules out null; the fallback only satisfies the type.
                // Long bios stop at three lines.
                Text(
                    user.bio ?: "",
                    modifier = Modifier.padding(top = 4.dp),
                    color = MaterialTheme.colorScheme.onSurface,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.SemiBold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 3,
                )
            }
        }
    }
}
