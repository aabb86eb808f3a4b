/*
 * Draws a clickable "Invite via link" row with an invite icon. The group's member count sits at
 * the far right, and one click handler covers the whole row.
 */
package app.groupchat

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.chat.session.AppResourceIds
import app.ui.theme.ColorPalette

@Composable
fun GroupChatInviteButton(memberCount: Int, onClick: () -> Unit) {
    // The padding comes before clickable, so the 16dp horizontal margin stays outside the touch
    // area.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .clickable { onClick() }
    ) {
        // Giving this row weight(1f) takes up the free width, which pushes the member count text
        // to the right edge.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(14.dp),
            modifier = Modifier.Companion.weight(1f)
        ) {
            // The null content description marks the icon as decorative for accessibility, because
            // the label beside it carries the meaning.
            Image(painterResource(AppResourceIds.ic_invite_circle), null, modifier = Modifier.Companion.size(40.dp))
            Text(
                "Invite via link",
                fontSize = 17.sp,
                color = ColorPalette.white,
                fontWeight = FontWeight.Bold
            )
        }
        // Only a count of exactly 1 uses the singular, so 1 shows "1 member" while 0 and 5 show "0
        // members" and "5 members".
        Text(
            text = "$memberCount ${
                when (memberCount) {
                    1 -> "member"
                    else -> "members"
                }
            }", fontSize = 13.sp, color = MaterialTheme.colorScheme.onSurface
        )
    }
}
