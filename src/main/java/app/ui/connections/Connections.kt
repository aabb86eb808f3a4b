/*
 * Shows a searchable, pull-to-refresh, paged list of the user's connections, driven entirely by
 * the state flow of a ConnectionsActions. User input goes one way only: typing calls search, a
 * pull calls retry, nearing the list end calls loadNextPage, and the chat button calls
 * onUserUpdated. Results come back only through the collected state. Chat navigation is two-step:
 * the actions object sets navigateToChatWithChannelId, the screen navigates, then it calls
 * clearNavigation. Tapping a row navigates right away through onUserClick.
 */
package app.ui.connections

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel

import app.ui.common.BackNavigationTopBar
import app.ui.common.OnBottomReached
import app.model2.LoadState
import app.chat.NavigateToUserData
import app.labels.ScreenName
import app.ui.theme.AccentColor

/**
 * The viewModel parameter is typed as the ConnectionsActions interface, so any implementation can
 * replace the Hilt ConnectionsViewModel default.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun Connections(
    onBackClick: () -> Unit,
    onUserClick: (NavigateToUserData) -> Unit,
    navigateToChat: (String) -> Unit,
    modifier: Modifier = Modifier,
    viewModel: ConnectionsActions = hiltViewModel<ConnectionsViewModel>()
) {
    // Every emission of the state flow recomposes this function, so all reads of state below see
    // the latest value.
    val state by viewModel.state.collectAsState()
    // The lazy delegate is created anew on each recomposition, so this follows the current state.
    // It is true only for Loading, not LoadingNext, so fetching a further page does not show the
    // pull indicator.
    val isRefreshing by lazy { state.state == LoadState.Loading }
    // A pull gesture is wired to retry, which restarts loading rather than calling a separate
    // refresh action.
    val pullRefreshState = rememberPullRefreshState(
        refreshing = isRefreshing,
        onRefresh = { viewModel.retry() }
    )
    // Shared by the LazyColumn and OnBottomReached, which watches its scroll position to
    // request more pages.
    val listState = rememberLazyListState()

    Column(
        modifier = modifier.background(MaterialTheme.colorScheme.surface)
    ) {
        BackNavigationTopBar(
            title = "Connections",
            onBackClick = onBackClick
        )
        Column(
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The field shows state.searchTerm and sends every change to search, so the text on
            // screen is whatever the actions object stores. The transparent container and
            // indicator colours let the field blend into the surface background.
            TextField(
                value = state.searchTerm,
                onValueChange = viewModel::search,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp),
                placeholder = { Text(text = "Search") },
                leadingIcon = { Icon(imageVector = Icons.Default.Search, contentDescription = null) },
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.Sentences,
                    imeAction = ImeAction.Done,
                ),
                singleLine = true,
                maxLines = 1,
                colors = TextFieldDefaults.colors(
                    focusedTextColor = MaterialTheme.colorScheme.onSurface,
                    focusedContainerColor = Color.Transparent,
                    unfocusedContainerColor = Color.Transparent,
                    disabledContainerColor = Color.Transparent,
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent,
                    disabledIndicatorColor = Color.Transparent
                )
            )
            // The Box lets the indicator overlay the top of the list, and pullRefresh picks up the
            // list's overscroll to drive pullRefreshState.
            Box(
                modifier = Modifier.pullRefresh(pullRefreshState)
            ) {
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    state = listState,
                    contentPadding = PaddingValues(vertical = 20.dp),
                    verticalArrangement = Arrangement.spacedBy(20.dp),
                ) {
                    // A row tap navigates at once, passing ConnectionsList as the source screen. A
                    // chat tap only calls onUserUpdated, and the chat opens later, once state
                    // carries a channel id.
                    items(state.users) { user ->
                        ConnectionUser(
                            user = user,
                            onUserClick = {
                                onUserClick(NavigateToUserData(user.id, ScreenName.ConnectionsList))
                            },
                            onChatClick = {
                                viewModel.onUserUpdated(user)
                            }
                        )
                    }
                    // The spinner is added as the final list item only while a further page is
                    // loading.
                    if (state.state == LoadState.LoadingNext) {
                        item {
                            CircularProgressIndicator()
                        }
                    }
                }
                // Stays in place but is only visible while a refresh is running
                PullRefreshIndicator(
                    refreshing = isRefreshing,
                    state = pullRefreshState,
                    modifier = Modifier
                        .align(Alignment.TopCenter)
                        .alpha(if (isRefreshing) 1f else 0f),
                    backgroundColor = MaterialTheme.colorScheme.surface,
                    contentColor = AccentColor
                )
            }
        }
    }

    // The guard skips the request while a page is already loading or once paging is Finished, so
    // repeated bottom-reached calls do not stack requests. It checks the state read in the current
    // composition.
    listState.OnBottomReached(
        prefetch = 5,
        onLoadMore = {
            if (state.state != LoadState.LoadingNext && state.state != LoadState.Finished) {
                viewModel.loadNextPage()
            }
        }
    )

    // chatId is a one-shot signal. Navigate first, then clear it through clearNavigation, so a
    // later recomposition does not navigate to the same chat again.
    val chatId = state.navigateToChatWithChannelId
    if (chatId != null) {
        // Keying on chatId means the effect starts once for each distinct id, not on every
        // recomposition while the id is still set.
        LaunchedEffect(chatId) {
            navigateToChat(chatId)
            viewModel.clearNavigation()
        }
    }
}
