/*
 * Draws one contact row: a circular avatar, then a column with the name line (optional tier badge
 * and "admin" tag), the handle with an optional short distance, and an optional bio. A trailing
 * checkbox appears only in selectable mode. The row holds no state of its own: the caller owns the
 * selection through isSelected and must update it from onClick, which is the only way a tap
 * reaches the caller.
 */
package app.chat.contact

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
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
import app.model2.DistanceFormat
import app.model2.Pleb
import app.ui.common.AvatarSize
import app.ui.common.BadgeView
import app.ui.theme.ColorPalette
import coil.compose.AsyncImage

/**
 * With the defaults, the row still has a clickable modifier, so it takes taps, but they do nothing
 * and no checkbox is drawn.
 */
@Composable
fun ContactRow(
    user: Pleb,
    isAdmin: Boolean = false,
    isSelected: Boolean = false,
    isDimmed: Boolean = false,
    showCheckbox: Boolean = false,
    onClick: (Pleb) -> Unit = {}
) {
    val palette = ColorPalette

    // The alpha is applied to the whole row, so a dimmed row fades its avatar, texts and checkbox
    // to half opacity together.
    Row(
        modifier = Modifier
            // Clicks only reach the callback when the row is selectable
            .clickable { if (showCheckbox) onClick(user) }
            .alpha(
                alpha = if (isDimmed) 0.5f else 1f
            )
            .padding(horizontal = 16.dp)
    ) {
        // The avatar is cropped to fill a 50dp circle. Its contentDescription is null, so
        // accessibility services skip the image and rely on the name text.
        AsyncImage(
            model = user.publicThumbnailURL,
            contentDescription = null,
            modifier = Modifier
                .size(50.dp)
                .clip(CircleShape),
            contentScale = ContentScale.Crop
        )

        Column(
            modifier = Modifier.padding(start = 10.dp)
        ) {
            Row {
                // weight(1f) gives the text column all the width the checkbox leaves, which keeps
                // the checkbox pinned to the end.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .padding(end = 4.dp)
                ) {
                    Row(
                        modifier = Modifier,
                        horizontalArrangement = Arrangement.spacedBy(4.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // weight with fill = false lets a long name shrink and leave room for the
                        // badge and admin tag. A short name takes only its own width, so the badge
                        // sits right after it.
                        Text(
                            text = user.name,
                            modifier = Modifier.weight(1f, fill = false),
                            fontWeight = FontWeight.SemiBold,
                            fontSize = 17.sp,
                            color = MaterialTheme.colorScheme.onSurface
                        )
                        // The badge is drawn only when tier is non-null.
                        user.tier?.let { tier ->
                            BadgeView(badge = tier, size = AvatarSize.Small)
                        }
                        if (isAdmin) {
                            Text(
                                text = "admin",
                                fontSize = 12.sp,
                                fontWeight = FontWeight.Medium,
                                color = palette.accentColor,
                                fontStyle = FontStyle.Italic
                            )
                        }
                    }

                    Row(
                        modifier = Modifier,
                        horizontalArrangement = Arrangement.spacedBy(8.dp)
                    ) {
                        // The handle uses the same weight rule as the name, so the distance text
                        // stays visible beside a long handle.
                        Text(
                            text = user.handle,
                            modifier = Modifier.weight(1f, fill = false),
                            fontSize = 13.sp,
                            fontWeight = FontWeight.Normal,
                            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f)
                        )
                        // The distance is shown only when formatDistance returns non-null.
                        user.formatDistance(DistanceFormat.Short)?.let { distance ->
                            Text(
                                text = distance,
                                fontSize = 13.sp,
                                fontWeight = FontWeight.Normal,
                                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f)
                            )
                        }
                    }
                }

                if (showCheckbox) {
                    // With onCheckedChange set to null, the checkbox does not handle taps itself.
                    // They fall through to the row's clickable, so selection changes only through
                    // onClick.
                    Checkbox(
                        checked = isSelected,
                        onCheckedChange = null,
                        colors = CheckboxDefaults.colors(
                            checkedColor = palette.accentColor
                        )
                    )
                }
            }

            // A null or blank bio, such as "   ", adds no text. Otherwise the bio shows up to
            // three lines and ends with an ellipsis.
            user.bio?.takeIf { it.isNotBlank() }?.let { bio ->
                Text(
                    text = bio,
                    modifier = Modifier.padding(top = 4.dp),
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Normal,
                    color = MaterialTheme.colorScheme.onSurface,
                    lineHeight = 17.sp,
                    maxLines = 3,
                    overflow = TextOverflow.Ellipsis
                )
            }
        }
    }
}
