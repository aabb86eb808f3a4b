package chatui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.ChannelFilter
import app.ui.theme.ColorPalette
import app.ui.theme.chipColor
import app.ui.theme.selectedChipColor

@androidx.compose.runtime.Composable
fun ChatFilterButton(filter: ChannelFilter, hasUnread: Boolean, highlighted: Boolean, onTap: () -> Unit) {
    // TopEnd alignment places the selection dot over the button's top-right corner.
    Box(contentAlignment = Alignment.TopEnd) {
        // The two flags are independent: highlighted only changes the fill colour, and hasUnread
        // only adds the dot.
        val containerColor = if (highlighted)
            MaterialTheme.colorScheme.selectedChipColor()
        else
            MaterialTheme.colorScheme.chipColor()
        val themeColors = ButtonDefaults.buttonColors(
            containerColor = containerColor,
            contentColor = ColorPalette.surface(),
        )
        // A 60dp minimum width keeps short labels from shrinking the pill. A 1dp minimum height
        // leaves the height to the padding and text.
        Button(
            onClick = onTap,
            modifier = Modifier.defaultMinSize(60.dp, 1.dp),
            shape = RoundedCornerShape(50),
            colors = themeColors,
            contentPadding = PaddingValues(horizontal = 12.dp, vertical = 8.dp)
        ) {
            Text(
                text = filter.label.uppercase(java.util.Locale.ROOT),
                fontSize = 12.sp,
                fontWeight = androidx.compose.ui.text.font.FontWeight.Bold
            )
        }
        // Dot marker shown while the filter has unread channels
        if (hasUnread) {
            // Padding comes before background, so the painted circle is 12dp tall inside a 20dp
            // slot, starting 4dp below the corner.
            Box(
                modifier = Modifier
                    .padding(vertical = 4.dp)
                    .background(MaterialTheme.colorScheme.outline, CircleShape)
                    .height(12.dp)
                    .defaultMinSize(minWidth = 12.dp)
            )
        }
    }
}
