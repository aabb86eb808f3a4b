/*
 * Renders a screen for adding contacts to an existing group chat, driven by the state flow of a
 * GroupMembersActions view model. User input is forwarded to that view model as method calls:
 * search text, pull-to-refresh, row taps, the Done button, scrolling near the list end and
 * confirming the error dialog. The state it emits then recomposes the screen. Nothing is shown
 * until the group chat state holds data. Contacts already in the group appear dimmed and without a
 * checkbox, and an effect navigates back once the state raises its navigateBack flag.
 */
package app.groupchat.addmembers

import androidx.compose.animation.core.EaseOut
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Person
import app.R
import app.chat.contact.ContactRow
import app.feed.DataState
import app.model2.GroupChat
import app.model2.LoadState
import app.ui.common.AlertButton
import app.ui.common.BackNavigationTopBar
import app.ui.common.OnBottomReached
import app.ui.common.applyAlertShadow
import app.ui.theme.AccentColor
import app.ui.theme.ProgressColor
import kotlin.math.ceil

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun GroupChatAddMembers(
    navigateBack: () -> Unit,
    viewModel: GroupMembersActions = hiltViewModel<GroupMembersViewModel>()
){

    // Each new state emitted by the view model triggers a recomposition, so every value read from
    // state below reflects the latest emission.
    val state by viewModel.state.collectAsState()
    // Returning early when the group is not yet Data also skips the paging trigger, the error
    // dialog and the navigate-back effect, so none of them are active until the group has loaded.
    val group = (state.groupChatState as? DataState.Data<GroupChat>)?.data ?: return

    // The local is rebuilt on every recomposition, so it follows the current state. It is true
    // only for LoadState.Loading; LoadingNext does not count, so loading a further page never
    // shows the pull indicator.
    val isLoading by lazy { state.state == LoadState.Loading }

    // Pulling down calls submitSearch, and the indicator stays in its refreshing state for as long
    // as the view model reports Loading.
    val pullRefreshState = rememberPullRefreshState(refreshing = isLoading, onRefresh = viewModel::submitSearch)
    val listState = rememberLazyListState()

    Column(modifier = Modifier.background(MaterialTheme.colorScheme.background)) {
        BackNavigationTopBar(
            title = "Add Members",
            onBackClick = navigateBack,
            content = {
                when {
                    // While saving, a spinner takes the place of Done, so syncMembers cannot be
                    // triggered again mid-save. Otherwise Done is enabled only when at least one
                    // user is selected.
                    state.saving -> Box(modifier = Modifier.padding(end = 16.dp)) {
                        CircularProgressIndicator(
                            modifier = Modifier.size(32.dp).align(Alignment.Center),
                            color = ProgressColor,
                        )
                    }
                    else -> TextButton(
                        onClick = viewModel::syncMembers,
                        enabled = state.selectedUsers.isNotEmpty(),
                        colors = ButtonDefaults.textButtonColors(contentColor = AccentColor)) {
                        Text(text = "Done")
                    }
                }
            }
        )

        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            // The field shows state.searchTerm rather than a local value, so each keystroke takes
            // effect only once onSearchTermChanged updates the state.
            TextField(
                value = state.searchTerm,
                onValueChange = { viewModel.onSearchTermChanged(it) },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                placeholder = { Text(text = stringResource(id = R.string.search_contacts)) },
                leadingIcon = {
                    Icon(
                        imageVector = Icons.Default.Person,
                        contentDescription = stringResource(id = R.string.contact),
                    )
                },
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.Sentences,
                    imeAction = ImeAction.Search,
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

            // The pullRefresh modifier sits on the Box that holds the list, so a downward drag at
            // the top of the list drives pullRefreshState. The indicator is drawn over the list in
            // the same Box.
            Box(modifier = Modifier.pullRefresh(state = pullRefreshState)) {
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    state = listState,
                    contentPadding = PaddingValues(vertical = 20.dp),
                    verticalArrangement = Arrangement.spacedBy(20.dp),
                ) {
                    // For each contact, the selection and the group membership are both found by
                    // comparing ids. An existing member is dimmed and gets no checkbox, but
                    // tapping its row still passes the contact to addMember.
                    items(state.users) { contact ->
                        val selected = state.selectedUsers.any { c -> c.id == contact.id }
                        val isMember = group.members.any{ m -> m.id == contact.id }
                        ContactRow(
                            user = contact,
                            isSelected = selected,
                            isDimmed = isMember,
                            showCheckbox = !isMember,
                            onClick = viewModel::addMember,
                        )
                    }

                    // The animated footer row is added only while the next page is loading, so it
                    // sits after the last contact.
                    if (state.state == LoadState.LoadingNext) {
                        item {
                            ListItem(
                                headlineContent = {},
                                trailingContent = {
                                    val progress = rememberInfiniteTransition()
                                    val loading by progress.animateFloat(
                                        initialValue = 0f,
                                        targetValue = 1f,
                                        animationSpec = infiniteRepeatable(
                                            repeatMode = RepeatMode.Restart,
                                            animation = keyframes {
                                                // The loading value animates from 0 to 1 over 2000
                                                // ms and restarts. The dot count is ceil(3 *
                                                // loading): 0 gives no dots, 0.2 gives one, 0.5
                                                // gives ceil(1.5) = two, and anything above 2/3
                                                // gives three.
                                                durationMillis = 2_000
                                                0f at 0 with LinearEasing
                                                1f at 2_000 with EaseOut
                                            }
                                        )
                                    )
                                    Text(".".repeat(ceil(3 * loading).toInt()))
                                }
                            )
                        }
                    }
                }
                // The alpha is set to 0 whenever isLoading is false, which keeps the indicator
                // invisible when no load is running.
                PullRefreshIndicator(
                    refreshing = isLoading,
                    state = pullRefreshState,
                    modifier = Modifier
                        .align(Alignment.TopCenter)
                        .alpha(if (isLoading) 1f else 0f),
                    backgroundColor = MaterialTheme.colorScheme.background,
                    contentColor = AccentColor,
                )
            }
        }
    }

    // Request the next page once the list nears its end, unless a page is already loading or all are loaded
    listState.OnBottomReached(5) {
        // The state checked here is the one read in the composition that set up this callback.
        if (state.state != LoadState.LoadingNext && state.state != LoadState.Finished) {
            viewModel.loadNext()
        }
    }

    // Because onDismissRequest does nothing, tapping outside the dialog or pressing back leaves it
    // open. The only way out is the Ok button, which calls clearError.
    if (state.showErrorDialog) {
        AlertDialog(
            onDismissRequest = {},
            confirmButton = {
                AlertButton(title = "Ok", onClick = { viewModel.clearError() })
            },
            modifier = Modifier.applyAlertShadow(),
            title = { Text(text = stringResource(id = R.string.warning)) },
            text = { Text(text = stringResource(id = R.string.warning)) },
        )
    }

    // This runs in an effect keyed on state.navigateBack, so it runs once each time the flag
    // becomes true.
    LaunchedEffect(state.navigateBack) {
        // The check is needed because the effect also runs on the first composition and whenever
        // the flag changes back to false. In those passes nothing should happen.
        if (state.navigateBack) {
            navigateBack()
            viewModel.dismissDialog()
        }
    }

}
