/*
 * Renders one merchant as a full-width, clickable rounded card with text on the right and an image
 * overlaid on the left. The text content is laid out first inside an inner Box whose measured
 * pixel height is written into cardHeight. The image, declared after that Box within the same
 * outer Box, reads this state to match the text's height and is drawn above it. On the first frame
 * cardHeight is still 0, so the image has zero height until layout reports a size and triggers
 * recomposition.
 */
package ui.merchants

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.session.AppResourceIds
import app.model2.Pleb
import app.model2.DistanceFormat
import app.ui.common.AvatarSize
import app.ui.common.BadgeView
import app.ui.common.NetworkImage
import app.ui.theme.SubtleText as SubtleTextColor

/**
 * A tap anywhere on the card calls onUserClick; the merchant itself is not passed back.
 */
@Composable
fun MerchantCard(merchant: Pleb, onUserClick: () -> Unit) {
    // Measured height of the card content, used to size the image overlay
    val cardHeight = remember { mutableIntStateOf(0) }
    // One shape serves both clip and the Card shape, and clip comes before clickable, so the press
    // ripple stays inside the same rounded corners as the border.
    val cardShape = RoundedCornerShape(16.dp)
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .clip(cardShape)
            .clickable { onUserClick() },
        shape = cardShape,
        elevation = CardDefaults.cardElevation(defaultElevation = 5.dp),
        border = BorderStroke(width = 1.dp, color = Color(0x19000000)),
    ) {
        // The outer Box stacks its children, so the image declared after the measured content
        // paints over the 98dp gap at the row's start.
        Box {
            // The reported height is in pixels and is converted to dp only where the image uses
            // it; a new layout size updates the state and resizes the image.
            Box(modifier = Modifier.onGloballyPositioned { coordinates ->
                cardHeight.intValue = (coordinates.size.height)
            }) {
                Row(
                    modifier = Modifier.background(MaterialTheme.colorScheme.surface),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Leaves room for the image drawn on top of the row
                    Spacer(Modifier.width(98.dp))
                    // The 96dp minimum sets the row's height floor, which the image then copies.
                    // With short text the card still yields an image about 96dp tall.
                    Column(
                        modifier = Modifier.defaultMinSize(minHeight = 96.dp),
                        verticalArrangement = Arrangement.SpaceBetween,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Row(
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.Top
                        ) {
                            // The weight gives the name and badge all width left after the
                            // distance text. With fill = false, a short name keeps the badge
                            // beside it, while a long name shrinks and ellipsizes at two lines.
                            Row(
                                modifier = Modifier.weight(1f),
                                horizontalArrangement = Arrangement.spacedBy(8.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Text(
                                    merchant.name,
                                    modifier = Modifier.weight(1f, fill = false).padding(vertical = 8.dp),
                                    color = MaterialTheme.colorScheme.onSurface,
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight.Bold,
                                    lineHeight = 16.sp,
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 2
                                )
                                // The badge is shown only when tier is non-null.
                                merchant.tier?.let { badge ->
                                    BadgeView(badge, size = AvatarSize.Small)
                                }
                            }
                            // The distance appears only when formatDistance returns non-null;
                            // otherwise the name row takes the full width.
                            merchant.formatDistance(DistanceFormat.Short)?.let { distance ->
                                Text(
                                    distance,
                                    modifier = Modifier.padding(top = 8.dp, end = 8.dp),
                                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f),
                                    fontSize = 11.sp,
                                    fontWeight = FontWeight.Normal,
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1
                                )
                            }
                        }
                        // No overflow is set, so a long bio is cut at two lines by the default
                        // clipping rather than ending in an ellipsis.
                        merchant.bio?.let { bio ->
                            Text(
                                bio,
                                color = MaterialTheme.colorScheme.onSurface,
                                fontSize = 13.sp,
                                fontWeight = FontWeight.Normal,
                                lineHeight = 18.sp,
                                maxLines = 2
                            )
                        }
                        // The weighted spacer takes the column's leftover height and keeps the
                        // address at the bottom when the column is stretched to its 96dp minimum.
                        Spacer(Modifier.weight(1f))
                        // Null and blank addresses are both skipped, so an address of only spaces
                        // adds no empty line.
                        merchant.address?.takeIf { it.isNotBlank() }?.let { address ->
                            Text(
                                address,
                                modifier = Modifier.padding(vertical = 8.dp),
                                color = SubtleTextColor,
                                fontSize = 13.sp,
                                fontWeight = FontWeight.Normal,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1
                            )
                        }
                    }
                }
            }
            // Height is converted from pixels with the current density: 288 px at density 3 gives
            // 96dp. The 98dp width matches the Spacer, and Crop fills those bounds. The same
            // placeholder is passed for both loading and error.
            NetworkImage(
                merchant.images.firstOrNull(),
                modifier = Modifier
                    .height(with(LocalDensity.current) { cardHeight.intValue.toDp() })
                    .width(98.dp),
                contentDescription = null,
                placeholder = painterResource(AppResourceIds.image_placeholder),
                error = painterResource(AppResourceIds.image_placeholder),
                contentScale = ContentScale.Crop
            )
        }
    }
}
