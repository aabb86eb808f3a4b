/*
 * Draws one bottom-navigation tab icon, choosing the selected or plain drawable by the selected
 * flag and using the tab title as its content description. When the tab's badge is visible, it
 * overlays either a pill with the count or, when the count is null, a small dot, both in the
 * primary colour near the icon's top.
 */
package app.main

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.OnPrimary
import app.ui.theme.Primary

class NavTabItem(
    private val selected: Boolean,
    private val tab: MainTab
) {
    @Composable
    fun Content() {
        Box(
            contentAlignment = Alignment.TopCenter
        ) {
            // Icon height is fixed at 33 dp; the Box places the icon and badge at its top centre,
            // so the badge offsets are measured from there.
            Icon(
                painter = painterResource(
                    id = if (selected) tab.selectedDrawableResId else tab.drawableResId
                ),
                contentDescription = tab.title,
                modifier = Modifier.height(33.dp)
            )
            // badgeVisible gates both badge forms, so a tab with a count but badgeVisible false
            // shows no badge at all.
            if (tab.badgeVisible) {
                if (tab.badgeCount != null) {
                    val untypedBadgeCount: Int? = tab.badgeCount
                    // The pill is 18 dp high and at least 18 dp wide, so a single digit sits in a
                    // circle and longer text widens it; it is shifted 12 dp right and 6 dp up.
                    untypedBadgeCount?.let { numOfItems ->
                        Box(
                            modifier = Modifier
                                .offset(12.dp, (-6).dp)
                                .background(Primary, RoundedCornerShape(50))
                                .height(18.dp)
                                .widthIn(min = 18.dp)
                        ) {
                            // Counts above 99 are capped: 7 shows "7", 99 shows "99", 150 shows
                            // "99+". Zero and negative counts are printed as they are.
                            Text(
                                text = if (numOfItems > 99) "99+" else "$numOfItems",
                                modifier = Modifier
                                    .padding(horizontal = 4.dp)
                                    .align(Alignment.Center),
                                color = OnPrimary,
                                fontSize = 13.sp,
                                fontWeight = FontWeight.Bold
                            )
                        }
                    }
                } else {
                    // Dot shown when the badge has no count
                    Box(
                        modifier = Modifier
                            .offset(x = 10.dp)
                            .background(Primary, CircleShape)
                            .size(8.dp)
                    )
                }
            }
        }
    }
}
