/*
 * Renders one tab of the nearby screen as a text button labelled with the tab type's display name.
 * Selection sets full or 0.6 opacity and draws an underline in the theme's tab-indicator color,
 * while enabled only adds a highlight dot. Clicks always reach onClick, whatever selected or
 * enabled are.
 */
package app.nearby

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.TextButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.HighlightColor
import app.ui.theme.tabIndicator

@Composable
internal fun NearbyTab(tabType: TabType, selected: Boolean, enabled: Boolean, onClick: () -> Unit) {
    // Read here in composable scope because the drawBehind lambda is a draw scope, where
    // MaterialTheme cannot be read.
    val color = MaterialTheme.colorScheme.tabIndicator
    // Zero horizontal padding keeps the tab as narrow as its label.
    TextButton(
        onClick = onClick,
        modifier = Modifier
            .alpha(if(selected) 1f else 0.6f),
        contentPadding = PaddingValues(horizontal = 0.dp)
    ) {
        // The 8 dp gap appears only when the dot is present, since spacedBy adds space between
        // children only.
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Text(
                text = tabType.displayName(),
                modifier = Modifier.drawBehind {
                    // Underline along the bottom edge of the selected tab's label
                    if(selected) {
                        // Drawn at y equal to the text height, so the 2 dp stroke is centered on
                        // the bottom edge.
                        drawLine(
                            color,
                            start = Offset(0f, size.height),
                            end = Offset(size.width, size.height),
                            strokeWidth = 2.dp.toPx()
                        )
                    }
                },
                color = MaterialTheme.colorScheme.onBackground,
                fontSize = 19.sp,
                fontWeight = FontWeight.Black,
            )
            // Round dot marker under the label
            if(enabled) Box(
                modifier = Modifier
                    .background(HighlightColor, CircleShape)
                    .size(8.dp)
            )
        }
    }
}
