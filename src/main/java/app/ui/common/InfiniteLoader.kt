/*
 * Calls onLoadMore when a lazy list is scrolled near its end. A remembered derived state compares
 * the last visible index with the item count. A snapshot flow of that state feeds
 * BottomReachedCollector, which calls onLoadMore for each true value. snapshotFlow skips repeated
 * equal values, so the callback fires once each time the state switches to reached.
 */
package app.ui.common

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow

@Composable
fun LazyListState.OnBottomReached(
    prefetch: Int = 1,
    onLoadMore: () -> Unit
) {

    require(prefetch >= 1) {
        "prefetch must be at least 1 but was $prefetch"
    }

    // True once the last visible item is within `prefetch` items of the end of the list.
    val isReached =
        remember {
            derivedStateOf {
                val lastVisibleItem =
                    layoutInfo
                        .visibleItemsInfo
                        .lastOrNull()
                        ?: return@derivedStateOf false

                val total =
                    layoutInfo
                        .totalItemsCount

                // With 20 items and prefetch 1, this holds once index 18 or later is visible.
                lastVisibleItem.index >=
                        total - 1 - prefetch
            }
        }

    LaunchedEffect(isReached) {
        snapshotFlow { isReached.value }
            .collect(
                BottomReachedCollector(
                    onLoadMore
                )
            )
    }
}
