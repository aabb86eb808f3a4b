/*
 * Builds the contact-picker screen for starting a group chat: a top bar with a Next action, a
 * search field, and a pull-to-refresh list of contacts with checkboxes. Everything drawn comes
 * from the ContactsUiState flow of a ContactsViewModel, and every user action is passed back to
 * that view model as an event rather than handled here. One LazyListState is shared by the list
 * and a bottom-of-list watcher that asks for more pages. The load state picks the spinner: the
 * pull-refresh indicator for a full load, a list footer for the next page.
 */
package app.chat.contact

import androidx.hilt.navigation.compose.hiltViewModel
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
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.model2.LoadState
import app.ui.common.BackNavigationTopBar
import app.ui.common.OnBottomReached
import app.ui.theme.AccentColor

/**
 * Defaults to the Hilt-provided CreateGroupViewModel, but any ContactsViewModel, such as
 * PlaceholderContactsViewModel, can be passed in instead.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SelectContacts(
    onBackClick: () -> Unit,
    navigateToCreateGroupChat: () -> Unit,
    viewModel: ContactsViewModel = hiltViewModel<CreateGroupViewModel>()
) {
    // The search text, contacts, selection and load state shown below are all read from this one
    // state value.
    val uiState by viewModel.loadContacts().collectAsState()

    // True only for LoadingNext's sibling LoadState.Loading, so paging in the next page does not
    // show the pull-refresh spinner; lazy computes it on first read within each composition.
    val isScrolledToEnd: Boolean by lazy { uiState.loadState == LoadState.Loading }

    // A pull gesture calls onRetry, and the indicator stays in its refreshing position for as long
    // as the state reports Loading.
    val pullRefreshState = rememberPullRefreshState(
        refreshing = isScrolledToEnd,
        onRefresh = { viewModel.onRetry() },
    )
    // This same list state is handed to OnBottomReached at the end, so paging watches the scroll
    // position of the list actually shown.
    val listState = rememberLazyListState()

    Column(
        modifier = Modifier.background(MaterialTheme.colorScheme.background)
    ) {
        // Next calls onCreateGroupChat before navigating, so the view model acts on the current
        // selection before the next screen opens.
        BackNavigationTopBar(
            title = "Create Group Chat",
            onBackClick = onBackClick,
            content = {
                TextButton(
                    onClick = {
                        viewModel.onCreateGroupChat()
                        navigateToCreateGroupChat()
                    },
                    colors = ButtonDefaults.textButtonColors(contentColor = AccentColor),
                ) {
                    Text(text = "Next")
                }
            },
        )
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The field shows only uiState.searchTerm, so typed text appears only after the view
            // model writes it back into the state.
            TextField(
                value = uiState.searchTerm,
                onValueChange = viewModel::onSearchTermChanged,
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                placeholder = { Text(text = "Search") },
                leadingIcon = { Icon(Icons.Default.Search, contentDescription = null) },
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.Sentences,
                    imeAction = ImeAction.Done,
                ),
                singleLine = true,
                maxLines = 1,
                colors = TextFieldDefaults.colors(
                    focusedTextColor = MaterialTheme.colorScheme.onBackground,
                    focusedContainerColor = Color.Transparent,
                    unfocusedContainerColor = Color.Transparent,
                    disabledContainerColor = Color.Transparent,
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent,
                    disabledIndicatorColor = Color.Transparent,
                ),
            )
            Box(modifier = Modifier.pullRefresh(pullRefreshState)) {
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    state = listState,
                    contentPadding = PaddingValues(vertical = 16.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                ) {
                    // A row counts as selected when any selected contact has the same id, even if
                    // it is a different object.
                    items(uiState.contacts) { pleb ->
                        val isSelected: Boolean = uiState.selectedContacts.any { it.id == pleb.id }
                        ContactRow(
                            user = pleb,
                            isSelected = isSelected,
                            showCheckbox = true,
                            onClick = viewModel::onContactClicked
                        )
                    }
                    // The footer spinner shows only for LoadingNext, not for Loading, which uses
                    // the pull-refresh indicator instead.
                    if (uiState.loadState == LoadState.LoadingNext) item { CircularProgressIndicator() }
                }
                // Alpha is 1 only while Loading, so the indicator stays invisible during a pull
                // until a refresh is under way.
                PullRefreshIndicator(
                    refreshing = isScrolledToEnd,
                    state = pullRefreshState,
                    modifier = Modifier
                        .align(Alignment.TopCenter)
                        .alpha(if (isScrolledToEnd) 1f else 0f),
                    backgroundColor = MaterialTheme.colorScheme.background,
                    contentColor = AccentColor,
                )
            }
        }
    }

    // Requests the next page when the list nears its end, unless a page is loading or all are loaded
    listState.OnBottomReached(5) {
        // Only LoadingNext and Finished block the request; any other state, Loading included, lets
        // onLoadMore through.
        if (uiState.loadState != LoadState.LoadingNext && uiState.loadState != LoadState.Finished) {
            viewModel.onLoadMore()
        }
    }
}
