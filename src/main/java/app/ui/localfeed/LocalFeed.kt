/*
 * Shows the posts of one geofence under a top bar, in a list that supports pull-to-refresh. The
 * view model is built through Hilt with geofenceId passed to its factory. Its state flow supplies
 * the geofence name, the post list and a load state, and these drive the whole screen. Navigation
 * goes out through the callbacks, while delete, refresh and the end-of-list trigger call the view
 * model directly.
 */
package app.ui.localfeed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.hilt.navigation.compose.hiltViewModel
import app.chat.NavigateToUserData
import app.labels.ScreenName
import app.model2.LoadState
import app.ui.common.OnBottomReached
import app.ui.theme.Accent

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun LocalFeed(
    geofenceId: String,
    onBackClick: () -> Unit,
    onAddPostClick: () -> Unit,
    onUserClick: (NavigateToUserData) -> Unit,
    onEditPostClick: (String) -> Unit,
    modifier: Modifier = Modifier,
    viewModel: GeofenceViewModel = hiltViewModel<GeofenceViewModel, GeofenceViewModel.Factory>(
        creationCallback = { factory -> factory.create(geofenceId) }
    ),
) {
    // collectAsState recomposes this screen each time the view model's state flow emits.
    val state by viewModel.state.collectAsState()

    // Only the first load drives the pull-to-refresh indicator, not page loads
    val isRefreshing by lazy { state.state == LoadState.Loading }
    // Pulling the list calls viewModel.start(), and isRefreshing tells the indicator whether to
    // show as refreshing.
    val pullRefreshState = rememberPullRefreshState(isRefreshing, { viewModel.start() })
    // The LazyColumn and the OnBottomReached check below share this state, so end-of-list
    // detection follows the list's real scroll position.
    val listState = rememberLazyListState()

    Column(modifier.background(MaterialTheme.colorScheme.background)) {
        // Until the geofence is loaded it is null, so the title falls back to an empty string.
        LocalFeedTopBar(
            title = state.geofence?.name ?: "",
            onBackClick = onBackClick,
            onAddPostClick = onAddPostClick,
        )

        // The pullRefresh modifier sits on the Box, so drags on the list reach pullRefreshState.
        Box(Modifier.pullRefresh(pullRefreshState),
        ) {
            
            LazyColumn(Modifier.fillMaxSize(), state = listState) {
                // Each post's callbacks capture that post. A user click sends the author's id with
                // ScreenName.LocalFeed as the source screen.
                items(state.posts) { post ->
                    LocalFeedPost(
                        post = post,
                        onUserClick = { onUserClick(NavigateToUserData(post.author.id, ScreenName.LocalFeed)) },
                        onEditClick = { onEditPostClick(post.id) },
                        onDeleteClick = { viewModel.deletePost(post) }
                    )
                }
                // One extra trailing item appears only while the state is LoadingNext.
                if (state.state == LoadState.LoadingNext) {
                    item(content = GeofenceComposables.instance.itemContent)
                }
            }

            // Alpha 0 hides the indicator when not refreshing, but it stays in the layout at top
            // center.
            PullRefreshIndicator(
                isRefreshing,
                pullRefreshState,
                Modifier.align(Alignment.TopCenter).alpha(if (isRefreshing) 1f else 0f),
                backgroundColor = MaterialTheme.colorScheme.surface,
                contentColor = Accent,
            )
        }
    }

    // Requests the next page near the end of the list unless a page is loading or all are loaded
    listState.OnBottomReached(5) {
        // viewModel.stop() runs only when the state is neither LoadingNext nor Finished.
        if (state.state != LoadState.LoadingNext && state.state != LoadState.Finished)
            viewModel.stop()
    }
}
