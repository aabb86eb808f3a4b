/*
 * Draws one Nearby-feed card from a Pleb. The top is a photo gallery with optional NEW and tier
 * badges on top of it. Below that is a header row with the name, a short distance and an action
 * button that depends on the relation state, then an optional bio and a subtitle line. The card
 * keeps no state of its own: it reads the user and hands every interaction back through the two
 * callbacks.
 */
package app.nearby

import app.model2.Pleb
import app.model2.RelationState
import app.model2.DistanceFormat
import app.ui.common.BadgeView
import app.ui.common.PictureGallery
import app.ui.common.UserChatButton
import app.ui.common.UserConnectButton
import app.ui.common.UserPendingButton
import app.ui.theme.NewBadgeBackground
import app.ui.theme.NewBadgeText
import androidx.compose.runtime.Composable
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.foundation.clickable
import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow

/**
 * Card for a user in the Nearby feed.
 * - Clicking the card calls [onUserClick].
 * - The relation state decides which action button is shown; its actions call [onChatClick].
 */
@Composable
fun NearbyUser(
    user: Pleb,
    onUserClick: () -> Unit,
    onChatClick: (Pleb) -> Unit,
) {
    // Null parts are dropped, then blank ones, and the rest are joined with " | ". For example,
    // city "Oslo", profession null and age 31 give "Oslo | 31". If every part is null or blank the
    // result is "", which hides the subtitle text at the bottom.
    val subtitle = listOfNotNull(user.city, user.profession, user.age?.toString())
        .filter { it.isNotBlank() }
        .joinToString(separator = " | ")

    // Padding comes before clickable, so the 16dp side margins are outside the click area. The 0dp
    // transparent border draws no visible outline.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .clickable { onUserClick() },
        shape = RoundedCornerShape(22.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
        border = BorderStroke(0.dp, Color.Transparent),
    ) {
        Column {
            // Later children of a Box draw above earlier ones, so both badges are drawn on top of
            // the gallery.
            Box {
                // Height comes from width at a 1.6 ratio, so a 360dp-wide card gets a 225dp-tall
                // gallery. No video is ever passed.
                PictureGallery(
                    imageUrls = user.images,
                    videoUrl = null,
                    modifier = Modifier.aspectRatio(1.6f),
                )

                if (user.isNew) {
                    // The first 8dp padding acts as an outer margin and the 14dp padding sits
                    // inside the background. RoundedCornerShape(50) rounds the corners by 50
                    // percent, which gives a pill shape. align is a parent-placement modifier, so
                    // its place in the chain does not change its effect.
                    Box(
                        modifier = Modifier
                            .padding(8.dp)
                            .background(NewBadgeBackground, RoundedCornerShape(50))
                            .padding(horizontal = 14.dp)
                            .align(Alignment.TopStart),
                    ) {
                        Text(
                            "NEW",
                            color = NewBadgeText,
                            fontSize = 11.sp,
                            fontWeight = FontWeight.Bold,
                        )
                    }
                }

                // The tier badge is shown only when tier is non-null. Here padding follows align,
                // which insets the badge 8dp from the top-right corner.
                user.tier?.let { badge ->
                    BadgeView(
                        badge,
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .padding(8.dp),
                        expanded = true,
                    )
                }
            }

            Column(modifier = Modifier.padding(start = 10.dp, top = 8.dp, end = 10.dp, bottom = 20.dp)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // Weight 1f gives this inner row all the width the action button leaves, so
                    // the button keeps its size and the name and distance are the ones that
                    // shrink.
                    Row(
                        modifier = Modifier
                            .weight(1f)
                            .padding(end = 4.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // fill = false lets the name take at most the remaining width without
                        // stretching, so the distance sits right after a short name. A long name
                        // is cut with an ellipsis while the distance stays visible.
                        Text(
                            text = user.name,
                            modifier = Modifier.weight(1f, fill = false),
                            color = MaterialTheme.colorScheme.onSurface,
                            fontSize = 17.sp,
                            fontWeight = FontWeight.SemiBold,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                        )

                        // When formatDistance returns null, no distance text is drawn.
                        user.formatDistance(DistanceFormat.Short)?.let { distance ->
                            Text(
                                text = distance,
                                modifier = Modifier.padding(start = 4.dp, top = 2.dp),
                                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f),
                                fontSize = 13.sp,
                                fontWeight = FontWeight.Normal,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                            )
                        }
                    }

                    // Both the connect and the chat buttons call onChatClick, so the caller has to
                    // tell the two apart from the user's relation state. Declined (no connection
                    // yet) gets the connect button. Removed shows a pending button with no
                    // callback, and RequestReceived, Blocked, NotConnected and Unknown show no
                    // button at all.
                    when (user.connection) {
                        // Declined is matched by equality, while every other branch is a type
                        // check.
                        RelationState.Declined,
                            -> {
                            UserConnectButton {
                                // The user is passed back so the caller knows which card's button
                                // was pressed.
                                onChatClick(user)
                            }
                        }

                        is RelationState.Removed -> UserPendingButton()
                        is RelationState.RequestReceived,
                        is RelationState.Blocked,
                        is RelationState.NotConnected,
                        is RelationState.Unknown,
                            -> Unit

                        is RelationState.Established,
                            -> UserChatButton { onChatClick(user) }
                    }
                }

                // The bio is shown only when it is non-null and has non-blank text, and it is
                // limited to three lines with an ellipsis. The elvis fallback only satisfies the
                // type checker, because the guard has already ruled out null.
                if (!user.bio.isNullOrBlank()) {
                    Text(
                        text = user.bio ?: "",
                        modifier = Modifier.padding(top = 8.dp),
                        color = MaterialTheme.colorScheme.onSurface,
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Normal,
                        lineHeight = 18.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 3,
                    )
                }

                // The subtitle's top gap follows the bio: 12dp below a shown bio, otherwise 4dp
                // below the header row.
                if (subtitle.isNotBlank()) {
                    Text(
                        text = subtitle,
                        modifier = Modifier.padding(top = if (!user.bio.isNullOrBlank()) 12.dp else 4.dp),
                        color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f),
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Normal,
                    )
                }
            }
        }
    }
}
