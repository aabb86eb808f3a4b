/*
 * Draws one pill-shaped filter chip for the nearby screen. The caller passes the filter, whether
 * it is the active one, and a click callback. The chip only reflects that state and never stores
 * it, so the caller must change `selected` to restyle it.
 */
package app.nearby

import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import app.ui.theme.ButtonContentColor
import app.ui.theme.chipColor
import app.ui.theme.selectedChipColor
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun NearYouFilterButton(
    filter: NearbyFilter,
    selected: Boolean,
    onClick: () -> Unit,
) {
    // Selection changes only the container color; the content color stays ButtonContentColor in
    // both states.
    val background = if (selected) MaterialTheme.colorScheme.selectedChipColor() else MaterialTheme.colorScheme.chipColor()

    // RoundedCornerShape(50) is a percentage, so the ends are fully round. The 60dp minimum width
    // keeps short labels from shrinking the chip, and the 1dp minimum height lets the padding set
    // its height.
    Button(
        onClick = onClick,
        modifier = Modifier.defaultMinSize(60.dp, 1.dp),
        shape = RoundedCornerShape(50),
        colors = ButtonDefaults.buttonColors(
            containerColor = background,
            contentColor = ButtonContentColor,
        ),
        contentPadding = PaddingValues(horizontal = 12.dp, vertical = 8.dp)
    ) {
        // Whatever label the filter carries is shown in capitals, so the label's own casing never
        // reaches the screen.
        Text(
            text = filter.label.uppercase(),
            fontSize = 12.sp,
            fontWeight = FontWeight.Light,
        )
    }
}
