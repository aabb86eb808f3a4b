/*
 * Shows a full-screen gallery of image URLs that can be swiped page by page and zoomed, with a
 * share button and, when there is more than one image, a page indicator. Each page draws its URL
 * through ChipText with its own zoom state. A tap on share only stores the current page index in
 * sharedPage. While sharedPage holds an index, ShareImageFromUrl is composed for that page's URL,
 * and the lambda passed to it sets the index back to null.
 */
package app.ui.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.ui.theme.ColorPalette
import net.engawapg.lib.zoomable.rememberZoomState
import net.engawapg.lib.zoomable.zoomable

@Composable
fun ImageViewer(
    initialPage: Int,
    images: List<String>
) {

    val context = LocalContext.current

    // pageCount is a lambda, so the pager reads images.size on demand, while initialPage is used
    // only when the state is first created.
    val pagerState =
        rememberPagerState(
            initialPage = initialPage,
            pageCount = { images.size }
        )

    // Index of the page whose image is being shared, or null when nothing is shared.
    val sharedPage =
        remember { mutableStateOf<Int?>(null) }

    Box(Modifier.fillMaxSize()) {

        // The pager is drawn first in the Box, so the share button and the indicator below it are
        // drawn over the pages.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .background(
                    Color.Black.copy(alpha = 0.9f)
                )
                .fillMaxSize()
        ) { page ->

            ChipText(
                url = images[page],
                modifier = Modifier
                    .fillMaxSize()
                    .zoomable(
                        rememberZoomState()
                    ),
                contentDescription = null
            )
        }

        IconButton(
            onClick = {
                sharedPage.value =
                    pagerState.currentPage
            },
            colors = IconButtonDefaults.iconButtonColors(
                contentColor = ColorPalette.accentColor()
            ),
            modifier =
                Modifier.align(Alignment.BottomEnd)
        ) {
            Icon(Icons.Filled.Share, contentDescription = null)
        }

        // A single image gets no indicator.
        if (images.size > 1) {

            PagerIndicator(
                currentPage = pagerState.currentPage,
                totalPages = images.size,
                selectedColor = ColorPalette.accentColor(),
                unselectedColor =
                    ColorPalette.accentColor().copy(alpha = 0.5f),
                selectedSize = 10.dp,
                unselectedSize = 8.dp,
                modifier =
                    Modifier
                        .align(Alignment.BottomCenter)
                        .padding(10.dp)
            )
        }
    }

    sharedPage.value?.let { page ->

        ShareImageFromUrl(
            context = context,
            imageUrl = images[page]
        ) {
            // Clearing the index removes the share call from composition. It also lets the next
            // tap store a new value, even when that tap is on the same page.
            sharedPage.value = null
        }
    }
}
