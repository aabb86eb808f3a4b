package app.ui.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/**
 * One round dot of [indicatorSize] per page, [spacing] apart: the current page's dot in
 * [activeColor], the others in [inactiveColor].
 */
@Composable
fun PagerIndicator(
    currentPage: Int,
    pageCount: Int,
    activeColor: Color,
    inactiveColor: Color,
    indicatorSize: Dp,
    spacing: Dp,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(spacing),
    ) {
        repeat(pageCount) { page ->
            Box(
                modifier = Modifier
                    .size(indicatorSize)
                    .clip(CircleShape)
                    .background(if (page == currentPage) activeColor else inactiveColor),
            )
        }
    }
}
