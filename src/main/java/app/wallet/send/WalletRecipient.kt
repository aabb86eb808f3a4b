/*
 * Draws one tappable recipient row: an optional 56 dp circular badge followed by the name, with an
 * optional divider below. The badge appears when either chip text or a chip icon resource id is
 * given. Chip text switches the image to cropped and untinted. An icon alone is fitted and tinted
 * with the onSurface color. Only the row reacts to taps; the divider does not.
 */
package app.wallet.send

import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.text.font.FontWeight
import app.display.badgeBackground
import app.ui.common.ChipText
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * chipIcon is a drawable resource id handed to painterResource, while name is always shown whether
 * or not a badge appears.
 */
@Composable
internal fun WalletRecipient(
    name: String,
    chipText: String?,
    chipIcon: Int?,
    showDivider: Boolean = false,
    onClick: () -> Unit,
) {
    // The 12 dp spacing only separates the row from the divider, so it has no visible effect when
    // showDivider is false.
    Column(
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = onClick),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Badge
            if (chipText != null || chipIcon != null) {
                // Example: chipText "AB" with an icon gives Crop and no tint; null chipText with
                // an icon gives Fit tinted onSurface; chipText with no icon passes a null painter.
                ChipText(
                    chipText,
                    modifier = Modifier
                        .clip(CircleShape)
                        .size(56.dp)
                        .background(MaterialTheme.colorScheme.badgeBackground),
                    contentDescription = null,
                    painter = chipIcon?.let { painterResource(it) },
                    contentScale = if (chipText != null) ContentScale.Crop else ContentScale.Fit,
                    colorFilter = if (chipText != null) {
                        // With no tint applied when text is present, the image keeps its own
                        // colors.
                        null
                    } else {
                        // An icon alone is tinted with the same onSurface color used for the name.
                        ColorFilter.tint(MaterialTheme.colorScheme.onSurface)
                    }
                )
            }

            // Name
            Text(
                text = name,
                color = MaterialTheme.colorScheme.onSurface,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium
            )
        }
        // The divider sits outside the clickable Row, so taps on it do not fire onClick.
        if (showDivider) {
            HorizontalDivider()
        }
    }
}
