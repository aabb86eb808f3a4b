package app.ui.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.ui.theme.ColorPalette

/**
 * A user's pictures, swiped sideways, with a page indicator when there is more than one. The
 * video, when there is one, is shown by its still (the url's first frame as an image loader gives
 * it) ahead of the pictures.
 */
@Composable
fun PictureGallery(
    imageUrls: List<Any?>,
    videoUrl: String?,
    modifier: Modifier = Modifier,
) {
    val pages = listOfNotNull(videoUrl) + imageUrls.filterNotNull()
    val pagerState = rememberPagerState(pageCount = { pages.size })

    Box(modifier.background(MaterialTheme.colorScheme.surface)) {
        HorizontalPager(state = pagerState, modifier = Modifier.fillMaxSize()) { page ->
            ChipText(
                url = pages[page],
                modifier = Modifier.fillMaxSize(),
                contentDescription = null,
                contentScale = ContentScale.Crop,
            )
        }

        if (pages.size > 1) {
            PagerIndicator(
                currentPage = pagerState.currentPage,
                totalPages = pages.size,
                selectedColor = ColorPalette.accentColor(),
                unselectedColor = ColorPalette.accentColor().copy(alpha = 0.5f),
                selectedSize = 10.dp,
                unselectedSize = 8.dp,
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(10.dp),
            )
        }
    }
}
