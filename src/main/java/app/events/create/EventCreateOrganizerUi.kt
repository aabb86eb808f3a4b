/*
 * Draws one organizer row for the event creation screen, with the organizer's avatar and a
 * two-line label on the left and an optional close button on the right. The outer row spreads its
 * children to both edges, while the inner row keeps avatar and text grouped. The component holds
 * no state of its own. The caller decides whether clearing is offered and handles the click
 * through onClearClicked.
 */
package app.events.create

import androidx.compose.material3.IconButton
import app.ui.theme.AppTheme
import app.model2.EventOrganizer
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.common.ChipText
import app.ui.theme.ColorPalette

@Composable
fun EventCreateOrganizer(organizer: EventOrganizer, showClearButton: Boolean, onClearClicked: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Grouping avatar and text in their own row keeps them together, 14dp apart, while the
        // outer row pushes the close button to the far edge.
        Row(horizontalArrangement = Arrangement.spacedBy(14.dp), verticalAlignment = Alignment.CenterVertically) {
            // Round organizer picture with an outline
            ChipText(
                url = organizer.avatar,
                modifier = Modifier.size(48.dp).clip(CircleShape).border(2.dp, ColorPalette.accentColor, CircleShape),
                contentScale = ContentScale.Crop,
            )
            // Stacks the accent-coloured heading above the organizer's name, 4dp apart and
            // left-aligned.
            Column(verticalArrangement = Arrangement.spacedBy(4.dp), horizontalAlignment = Alignment.Start) {
                Text("Organizer", color = ColorPalette.accentColor, fontSize = 17.sp, fontWeight = FontWeight.Bold)
                Text(organizer.name, color = ColorPalette.textColor, fontSize = 17.sp, fontWeight = FontWeight.SemiBold)
            }
        }
        // When showClearButton is false nothing is emitted here, so the inner row is the only
        // child and sits at the start.
        if (showClearButton) {
            IconButton(onClick = onClearClicked) {
                // With contentDescription null, accessibility services get no label for this
                // button.
                Icon(imageVector = Icons.Default.Close, contentDescription = null)
            }
        }
    }
}
