/*
 * Renders a pill-shaped text tab. A selected tab shows white text on the primary colour, and an
 * unselected one shows the given colour on a transparent background.
 */
package app.events.list

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.ColorPalette

@Composable
internal fun EventListTab(
    title: String,
    selected: Boolean,
    color: Color = MaterialTheme.colorScheme.onSurface,
    onClick: () -> Unit,
) {
    // The color parameter only affects unselected tabs. RoundedCornerShape(50) means 50 percent,
    // which fully rounds the ends, and clip comes before background so the fill is rounded too.
    // Padding is applied last, so both the fill and the touch area include it.
    Text(
        text = title,
        fontSize = 13.sp,
        fontWeight = FontWeight.Medium,
        color = if (selected) ColorPalette.white() else color,
        modifier =
            Modifier
                .clip(RoundedCornerShape(50))
                .background(color = if (selected) ColorPalette.primary() else Color.Transparent)
                .clickable { onClick() }
                .padding(horizontal = 8.dp, vertical = 4.dp),
    )
}
