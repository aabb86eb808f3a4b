/*
 * Content lambda with a RowScope receiver, so it fits a button's row slot, drawing the bold 16sp
 * "Let's go!" text with 0.5sp letter spacing.
 */
package composables

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

internal val LetsGoButton: @Composable RowScope.() -> Unit = {
    Text(
        text = "Let's go!",
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold,
        letterSpacing = 0.5.sp
    )
}
