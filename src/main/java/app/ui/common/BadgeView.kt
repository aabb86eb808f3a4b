/*
 * Draws a badge as a circular icon and, when allowed, a label image beside it that slides in and
 * out. Tapping either image flips one local flag that drives the label's visibility, and two
 * exhaustive lookups map the badge to its icon and label resources.
 */
package app.ui.common

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.chat.session.AppResourceIds
import app.model2.Badge

/**
 * Composable function to display a badge.
 * 
 * @param badge The badge to display
 * @param modifier Modifier for the container
 * @param size Size of the badge avatar
 * @param expanded Whether tapping the badge toggles its label
 */
@Composable
fun BadgeView(
    badge: Badge,
    modifier: Modifier = Modifier,
    size: AvatarSize = AvatarSize.Normal,
    expanded: Boolean = false
) {
    // Starts collapsed and is kept only for this call site; the expanded parameter never sets it,
    // it only decides whether a label can appear.
    var isExpanded by remember { mutableStateOf(false) }
    
    // The negative spacing makes the icon, drawn last, overlap the label by 4dp.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy((-4).dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // When false, no label is composed and icon taps only flip a flag nothing reads.
        if (expanded) {
            // The label fades in from half its own width to the right, e.g. 20px for a 40px-wide
            // label, and exits along the same path.
            AnimatedVisibility(
                visible = isExpanded,
                enter = fadeIn() + slideInHorizontally(initialOffsetX = { it / 2 }),
                exit = fadeOut() + slideOutHorizontally(targetOffsetX = { it / 2 })
            ) {
                // The label is clickable too, so tapping it hides it again.
                Image(
                    painter = painterResource(id = badgeLabelRes(badge)),
                    contentDescription = null,
                    modifier = Modifier.clickable { isExpanded = !isExpanded }
                )
            }
        }
        
        // Clip comes before clickable so the touch ripple stays inside the circle.
        Image(
            painter = painterResource(id = badgeIconRes(badge)),
            contentDescription = null,
            modifier = Modifier
                .clip(CircleShape)
                .clickable { isExpanded = !isExpanded }
                .size(size.size)
        )
    }
}

/**
 * With no else branch, adding a Badge value stops compiling until it gets an icon here.
 */
private fun badgeIconRes(badge: Badge): Int = when (badge) {
    Badge.Founder -> AppResourceIds.badge_founder
    Badge.Gigachad -> AppResourceIds.badge_gigachad
    Badge.Sponsor -> AppResourceIds.badge_sponsor
    Badge.Lifetime -> AppResourceIds.badge_lifetime
    Badge.Veteran -> AppResourceIds.badge_veteran
    Badge.Nostr -> AppResourceIds.badge_nostr
}

/**
 * Covers the same cases as badgeIconRes, pairing each label with its badge's icon.
 */
private fun badgeLabelRes(badge: Badge): Int = when (badge) {
    Badge.Founder -> AppResourceIds.badge_founder_label
    Badge.Gigachad -> AppResourceIds.badge_gigachad_label
    Badge.Sponsor -> AppResourceIds.badge_sponsor_label
    Badge.Lifetime -> AppResourceIds.badge_lifetime_label
    Badge.Veteran -> AppResourceIds.badge_veteran_label
    Badge.Nostr -> AppResourceIds.badge_nostr_label
}
