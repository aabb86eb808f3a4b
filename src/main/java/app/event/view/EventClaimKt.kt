/*
 * Draws a full-width clickable row with an upward chevron and a label inviting the user to claim
 * an event; the label switches to a progress text while a claim is running.
 */
package app.event.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.session.AppResourceIds
import app.ui.theme.ColorPalette

/**
 * claiming only changes the label text; the row stays clickable in both states, so whether
 * repeated taps do anything is up to onClick. horizontalPadding defaults to 16 dp.
 */
@Composable
fun EventClaim(claiming: Boolean, horizontalPadding: Dp = 16.dp, onClick: () -> Unit) {
    // clickable comes after padding, so the padded margins lie outside the tap area; spacedBy puts
    // 14 dp between the 48 dp icon and the text.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = horizontalPadding)
            .clickable { onClick() },
        horizontalArrangement = Arrangement.spacedBy(14.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            modifier = Modifier.size(48.dp),
            painter = painterResource(AppResourceIds.chevronCompactUp),
            contentDescription = null,
            colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onBackground)
        )
        Text(
            text = if (claiming) "Claiming..." else "Claim this event",
            color = ColorPalette.textColor,
            fontSize = 17.sp,
            fontWeight = FontWeight.Bold
        )
    }
}
