/*
 * Draws a top bar with an optional back button, a centered title with an optional badge and
 * subtitle, a trailing content slot, and an optional divider underneath. All three parts share one
 * Box: the back button is at the start, the title column spans the full width inset 72dp on each
 * side, and the content is aligned to the end, so they overlap in one row rather than being laid
 * out side by side. The bar holds no state, and the caller supplies all behavior through
 * onBackClick and onAction.
 */
package app.ui.common

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.text.font.FontWeight
import app.model2.Badge
import app.ui.theme.dividerColor

@Composable
fun BackNavigationTopBar(
    title: String,
    badge: Badge? = null,
    subtitle: String? = null,
    subtitleColor: Color = MaterialTheme.colorScheme.onSurface,
    onAction: (() -> Unit)? = null,
    showBack: Boolean = true,
    onBackClick: () -> Unit,
    showAction: Boolean = true,
    content: @Composable () -> Unit = {}
) {
    Column {
        // The 8dp padding applies to every child, so the back button and trailing content sit 8dp
        // in from the bar edges.
        Box(
            modifier = Modifier
                .padding(horizontal = 8.dp, vertical = 8.dp)
                .fillMaxWidth(),
            contentAlignment = Alignment.CenterStart
        ) {
            // When showBack is false the title keeps its 72dp inset, so it stays centered in the
            // same place.
            if (showBack) {
                IconButton(
                    onClick = onBackClick,
                    colors = IconButtonDefaults.iconButtonColors(
                        contentColor = MaterialTheme.colorScheme.onSurface,
                    )
                ) {
                    ComposableSingletons.backIconContent()
                }
            }

            // Title block is only clickable when a title action is given
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 72.dp)
                    .clickable(enabled = onAction != null) { onAction?.invoke() }
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Weight with fill = false caps the title at the space left after the badge,
                    // so a long title ellipsizes instead of pushing the badge out, while a short
                    // title keeps its natural width and the pair stays centered.
                    Text(
                        text = title,
                        modifier = Modifier.weight(1f, fill = false),
                        color = MaterialTheme.colorScheme.onSurface,
                        fontSize = 17.sp,
                        fontWeight = FontWeight.Normal,
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                    badge?.let {
                        BadgeView(
                            it,
                            Modifier.padding(start = 4.dp),
                            AvatarSize.Small
                        )
                    }
                }

                // The subtitle line is added only for a non-null subtitle, and its color defaults
                // to the same onSurface color as the title.
                if (subtitle != null) {
                    Text(
                        text = subtitle,
                        modifier = Modifier.fillMaxWidth(),
                        color = subtitleColor,
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Medium,
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
            }

            // Trailing content comes after the title column, so it is drawn on top where the two
            // overlap and gets taps there first.
            Box(
                modifier = Modifier.align(Alignment.CenterEnd),
            ) {
                content()
            }
        }

        // The divider depends on showAction, not on onAction, so a bar can have a title action and
        // no divider, or the reverse.
        if (showAction) {
            HorizontalDivider(
                color = MaterialTheme.colorScheme.dividerColor
            )
        }
    }
}
