/*
 * Builds the conversations screen: a top bar with an add button, a search field, a horizontally
 * scrolling row of filter chips and a Stream ChannelList, plus a notifications banner and
 * permission prompt, a per-channel bottom sheet, share handling and an error dialog. All screen
 * state is collected from GroupInfoViewModel's state flow. The selected filter picks one
 * channel-list view model out of a map, so switching filters swaps the list's data source. One-off
 * values in the state, such as share links, a joined channel and the selected channel, are acted
 * on during composition and then handed back to the view model through consume or clear calls.
 * Navigation itself is delegated to the lambdas passed in.
 */
package chatui

import androidx.hilt.navigation.compose.hiltViewModel
import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import io.getstream.chat.android.compose.state.channels.list.SearchQuery
import io.getstream.chat.android.compose.ui.channels.list.ChannelList
import io.getstream.chat.android.compose.ui.theme.ChatTheme
import io.getstream.chat.android.compose.ui.theme.StreamColors
import io.getstream.chat.android.models.Channel
import notifications.NotificationPermission
import app.chat.conversationsheet.ConversationsBottomSheet
import app.display.channelKind
import app.display.hasMatchingChannel
import app.display.otherUser
import app.display.shareLink
import app.chat.ChannelFilter
import app.chat.ChannelKind
import app.labels.ScreenName
import app.chat.NavigateToEventData
import app.chat.NavigateToUserData
import app.ui.common.BackNavigationTopBar
import app.ui.common.AlertButton
import app.ui.common.applyAlertShadow
import app.ui.common.observeAsState
import app.ui.notifications.EnableNotificationsBanner
import app.ui.search.SearchInput
import app.ui.theme.AccentDark
import app.ui.theme.AccentLight

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun Conversations(
    modifier: Modifier = Modifier,
    navigateToSelectGroupContacts: () -> Unit,
    navigateToChannel: (Channel) -> Unit,
    navigateToProfile: (NavigateToUserData) -> Unit,
    navigateToEvent: (NavigateToEventData) -> Unit,
    navigateToGroupChatDetails: () -> Unit,
    viewModel: GroupInfoViewModel = hiltViewModel()
) {
    val conversationState by viewModel.state.collectAsState()
    // The lookup returns null when the map has no entry for the current filter. In that case the
    // search field, the chips and the list are all skipped, and only the top bar is drawn.
    val channelListViewModel = viewModel.channelListViewModels[conversationState.chatFilter]
    val context: Context = LocalContext.current
    val lifecycleState = LocalLifecycleOwner.current.lifecycle.observeAsState()
    Box(
        modifier = modifier
            .background(MaterialTheme.colorScheme.background)
            .fillMaxSize()
    ) {
        Column {
            BackNavigationTopBar(
                title = "Messages",
                showBack = false,
                onBackClick = {},
            ) {
                IconButton(onClick = navigateToSelectGroupContacts) {
                    Icon(imageVector = Icons.Default.Add, contentDescription = null)
                }
            }
            if (channelListViewModel != null) {
                ChatTheme(
                    isInDarkMode = isSystemInDarkTheme(),
                    colors = if (isSystemInDarkTheme()) {
                        // Stream's default palettes are used with only the primary accent
                        // replaced. The choice follows the same system dark-mode check that sets
                        // isInDarkMode.
                        StreamColors.defaultDarkColors().copy(primaryAccent = AccentDark)
                    } else {
                        StreamColors.defaultColors().copy(primaryAccent = AccentLight)
                    },
                    componentFactory = ChannelListContent(),
                ) {
                    Column {
                        SearchInput(
                            query = conversationState.searchQuery,
                            onValueChange = {
                                viewModel.onSearchQueryChanged(it)
                                channelListViewModel.setSearchQuery(SearchQuery.Channels(it))
                            },
                            modifier = Modifier.padding(start = 16.dp, top = 10.dp, end = 16.dp),
                            placeholder = { Text("Search") },
                        )
                        Row(
                            modifier = Modifier
                                .horizontalScroll(rememberScrollState())
                                .padding(horizontal = 16.dp),
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                        ) {
                            // Produces one chip per ChannelFilter entry, in declaration order, and
                            // the one matching the state's chatFilter is highlighted.
                            ChannelFilter.entries.map { filter ->
                                // Public group chats never show an unread marker
                                val hasUnread = filter != ChannelFilter.PublicGroupChats &&
                                    viewModel.channelListViewModels[filter]?.hasMatchingChannel(filter) == true
                                val isSelected = conversationState.chatFilter == filter
                                ChatFilterButton(
                                    filter = filter,
                                    hasUnread = hasUnread,
                                    highlighted = isSelected,
                                    onTap = { viewModel.onFilterSelected(filter) },
                                )
                            }
                        }
                        // loadingContent is empty, so nothing is drawn while channels load. Each
                        // row is delegated to ConversationListItemContent together with the
                        // current filter.
                        ChannelList(
                            modifier = Modifier.fillMaxSize(),
                            // Leaves room for the notifications banner at the bottom
                            contentPadding = PaddingValues(
                                bottom = (if (conversationState.showEnableNotifications) 90 else 0).dp
                            ),
                            viewModel = channelListViewModel,
                            loadingContent = {},
                            emptyContent = {
                                ConversationTitleContent(title = conversationState.getEmptyStateText())
                            },
                            channelContent = { channelItemState ->
                                ConversationListItemContent(
                                    channelItemState = channelItemState,
                                    chatFilter = conversationState.chatFilter,
                                    viewModel = viewModel,
                                    navigateToChannel = navigateToChannel,
                                    navigateToProfile = navigateToProfile,
                                )
                            },
                        )
                    }
                }
            }
        }
        // The banner is hidden while the permission request is active, so the banner and the
        // permission prompt are never shown together.
        if (!conversationState.requestNotificationPermission && conversationState.showEnableNotifications) {
            EnableNotificationsBanner(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(horizontal = 24.dp, vertical = 16.dp),
                onClose = viewModel::onCloseEnableNotificationsClicked,
            )
        }
    }
    if (conversationState.requestNotificationPermission) {
        // NotificationPermission stays in the composition for as long as the request flag is set,
        // and onActionTaken reports back through onNotificationPermissionResult.
        NotificationPermission(
            onActionTaken = {
                viewModel.onNotificationPermissionResult()
            }
        )
    }
    // observeAsState exposes the latest lifecycle event. updatePermissionState therefore runs on
    // every recomposition while that event is ON_RESUME, not just once per resume.
    if (lifecycleState.value == Lifecycle.Event.ON_RESUME) {
        viewModel.updatePermissionState()
    }

    // The bottom sheet needs both a selected channel and a current user; if either is null,
    // nothing is shown. Dismissing it calls onSelectedChannelConsumed.
    conversationState.selectedChannel?.let { channel ->
        conversationState.currentUser?.let { currentUser ->
            ConversationsBottomSheet(
                channel = channel,
                currentUser = currentUser,
                onMarkReadClicked = viewModel::onMarkReadClicked,
                onMuteClicked = viewModel::onMuteClicked,
                onInviteViaLinkClicked = viewModel::onInviteViaLinkClicked,
                onLeaveChatClicked = viewModel::onLeaveClick,
                onDeleteConnectionClicked = viewModel::onDeleteConnectionClick,
                onBlockClicked = viewModel::onBlockClick,
                onJoinClicked = viewModel::onJoinClicked,
                onDeleteGroupChatClicked = viewModel::onDeleteGroupChatClicked,
                onLeaveGroupChatClicked = viewModel::onLeaveGroupChatClicked,
                onShareEventClicked = viewModel::onShareEventClicked,
                onDismiss = viewModel::onSelectedChannelConsumed,
                navigateToChatInfo = {
                    viewModel.openEventLink()
                    when (channel.channelKind()) {
                        ChannelKind.Messaging -> {
                            // No navigation happens when the channel has no other user or that
                            // user has no id.
                            channel.otherUser()?.id?.let { userId ->
                                navigateToProfile(
                                    NavigateToUserData(
                                        userId = userId,
                                        trackingSource = ScreenName.ChatInfoPopUp
                                    )
                                )
                            }
                        }
                        ChannelKind.Event -> {
                            // The event id is read from the channel's extra data under the key
                            // eventId and has to be a String there for the cast to succeed.
                            val eventId = channel.extraData["eventId"] as String
                            navigateToEvent(
                                NavigateToEventData(
                                    eventId = eventId,
                                    trackingSource = ScreenName.ChatInfoPopUp
                                )
                            )
                        }

                        ChannelKind.Group -> {
                            // Group chats open the details screen with no argument, unlike the
                            // other two kinds.
                            navigateToGroupChatDetails()
                        }
                    }
                }
            )
        }
    }
    // This runs during composition whenever the state holds a link. The consume call is made
    // before the system share is started with the current context.
    conversationState.eventShareLink?.let {
        viewModel.onEventShareLinkConsumed()
        shareLink(context, it)
    }
    // Same pattern as the event link, with its own consume call.
    conversationState.groupChatShareLink?.let {
        viewModel.onGroupChatShareLinkConsumed()
        shareLink(context, it)
    }
    // Navigates to the channel that was just joined, then clearJoinJob is called.
    conversationState.joinedChannelToOpen?.let {
        navigateToChannel(it)
        viewModel.clearJoinJob()
    }
    if (conversationState.showErrorDialog) {
        // A generic error text is shown whenever showErrorDialog is set, and pressing Ok calls
        // clearPendingAction.
        AlertDialog(
            // Only the confirm button closes the dialog
            onDismissRequest = {},
            confirmButton = {
                AlertButton(
                    title = "Ok",
                    onClick = { viewModel.clearPendingAction() }
                )
            },
            modifier = Modifier.applyAlertShadow(),
            title = { Text("Error") },
            text = { Text("Something went wrong. Please try again.") },
        )
    }
}
