/*
 * Draws a full-width, clickable row with a 40dp add-members icon followed by a bold,
 * accent-coloured "Add members" label, and passes taps to the caller's onClick.
 */
package app.groupchat

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.Image
import app.chat.session.AppResourceIds
import app.ui.theme.ColorPalette

@Composable
fun GroupChatAddMembersButton(onClick: () -> Unit) {
    // Padding is applied before clickable, so the 16dp side margins lie outside the tappable area,
    // while the rest of the row's width calls onClick.
    Row(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth()
            .clickable(onClick = onClick),
        horizontalArrangement = Arrangement.spacedBy(14.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon has no content description, so the text is the row's only readable label;
        // spacedBy puts 14dp between the two.
        Image(
            painter = painterResource(AppResourceIds.addMembersIcon),
            contentDescription = null,
            modifier = Modifier.size(40.dp)
        )

        Text(
            text = "Add members",
            color = ColorPalette.accentColor(),
            fontSize = 17.sp,
            fontWeight = FontWeight.Bold
        )
    }
}
