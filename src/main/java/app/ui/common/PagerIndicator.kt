/*
 * Draws totalPages circles in a row, 6dp apart and centred vertically on each other. Each circle
 * takes its size and colour from whether it is currentPage.
 */
package app.ui.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * One dot per page, the current page's dot larger and in selectedColor.
 */
@Composable
fun PagerIndicator(
    currentPage: Int,
    totalPages: Int,
    selectedColor: Color,
    unselectedColor: Color,
    selectedSize: Dp,
    unselectedSize: Dp,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Pages count from 0, so currentPage 2 of 4 marks the third dot. A currentPage outside 0
        // until totalPages marks no dot, and a totalPages of 0 or less draws nothing.
        repeat(totalPages) { page ->
            val selected = page == currentPage
            Box(
                modifier = Modifier
                    .size(if (selected) selectedSize else unselectedSize)
                    .background(if (selected) selectedColor else unselectedColor, CircleShape),
            )
        }
    }
}
