/*
 * Renders one group chat member row in Compose: an avatar, the name with an optional tier badge,
 * the handle with an optional admin label, a phone line, and a trailing action. Everything shown
 * comes from the Pleb passed in, and the row keeps no state of its own. The member's connection
 * state is read twice: once to dim the row and gate its gestures, and again in the closing when
 * that picks the trailing button. Callers supply three row callbacks: a tap and a long press on
 * the row itself, and a tap on the trailing button.
 */
package app.groupchat

import androidx.compose.foundation.combinedClickable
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
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.model2.Pleb
import app.model2.RelationState
import app.ui.theme.AccentColor
import app.ui.common.BadgeView
import app.ui.common.AvatarSize
import app.ui.common.ChipText
import app.ui.common.UserChatButton
import app.ui.common.UserConnectButton
import app.ui.common.UserPendingButton

/**
 * Shows one member row. Clicks are ignored for Blocked and NotConnected members, and the trailing
 * button depends on the connection.
 */
@Composable
fun GroupChatMember(
    user: Pleb,
    isAdmin: Boolean,
    onUserClick: () -> Unit,
    onChatClick: () -> Unit,
    onLongClick: () -> Unit
) {
    // Blocked and not connected members are dimmed and ignore clicks
    val isDisabled = user.connection is RelationState.Blocked ||
                    user.connection is RelationState.NotConnected

    // Because combinedClickable comes before padding, the touch area includes the 16dp horizontal
    // padding. Because alpha wraps the whole row, the avatar and any trailing button are dimmed
    // too. A disabled row still receives presses; only the callbacks inside the lambdas are
    // skipped.
    Row(
        modifier = Modifier
            .combinedClickable(
                onLongClick = { if (!isDisabled) onLongClick() },
                onClick = { if (!isDisabled) onUserClick() }
            )
            .alpha(if (isDisabled) 0.5f else 1f)
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Profile image
        ChipText(
            url = user.publicThumbnailURL,
            modifier = Modifier.size(50.dp).clip(CircleShape),
            placeholder = null,
            contentScale = ContentScale.Crop
        )

        // User info
        Column(
            modifier = Modifier
                .padding(start = 10.dp)
                .weight(1f)
        ) {
            // Groups the name row and the handle row, so the phone line below sits under both,
            // offset by its own 4dp top padding.
            Column {
                // Name and badge
                Row(
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // weight(1f, fill = false) lets a long name shrink and end in an ellipsis
                    // while the badge keeps its space. A short name takes only its own width, so
                    // the badge sits right after it rather than at the far edge.
                    Text(
                        text = user.name,
                        modifier = Modifier.weight(1f, fill = false),
                        color = MaterialTheme.colorScheme.onBackground,
                        fontSize = 17.sp,
                        fontWeight = FontWeight.SemiBold,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                    // The badge appears only when tier is non-null; a null tier leaves no gap
                    // after the name.
                    user.tier?.let {
                        BadgeView(
                            badge = it,
                            size = AvatarSize.Small
                        )
                    }
                }

                // Username and admin label
                Row(
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Uses the same non-filling weight as the name, so a long handle is cut with
                    // an ellipsis before the admin label is pushed out.
                    Text(
                        text = user.handle,
                        modifier = Modifier.weight(1f, fill = false),
                        color = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.5f),
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Normal,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                    // The admin flag is passed in by the caller rather than read from the Pleb, so
                    // the label depends only on that argument.
                    if (isAdmin) {
                        Text(
                            text = "admin",
                            color = AccentColor,
                            fontSize = 12.sp,
                            fontStyle = FontStyle.Italic,
                            fontWeight = FontWeight.Medium
                        )
                    }
                }
            }

            // Phone number
            Text(
                text = user.phoneNumber ?: "",
                modifier = Modifier.padding(top = 4.dp),
                color = MaterialTheme.colorScheme.onBackground,
                fontSize = 13.sp,
                fontWeight = FontWeight.Normal,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }

        // Action buttons
        when (user.connection) {
            is RelationState.Established, is RelationState.RequestReceived -> {
                // Established and RequestReceived both get the chat button.
                UserChatButton(
                    onClick = { onChatClick() }
                )
            }
            is RelationState.Removed -> {
                // A removed member gets the pending button, which takes no callback, so tapping it
                // reaches none of this row's callbacks.
                UserPendingButton()
            }
            is RelationState.Declined -> {
                // The connect button shown for a declined member reuses onChatClick. Whatever
                // handles that callback therefore receives both chat taps and connect taps and
                // cannot tell them apart from the call alone.
                UserConnectButton(
                    onClick = { onChatClick() }
                )
            }
            is RelationState.Blocked, RelationState.NotConnected, RelationState.Unknown -> {
                // No action needed
            }
        }
    }
}
