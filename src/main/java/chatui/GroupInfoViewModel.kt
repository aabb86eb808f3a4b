package chatui

import androidx.lifecycle.viewModelScope
import app.analytics.TrackerDispatcher
import app.analytics2.BlockMember
import app.analytics2.ChatFilterClicked
import app.analytics2.DeleteGroupChatEvent
import app.analytics2.DismissChatTabNotificationReminderEvent
import app.analytics2.EventSharedEvent
import app.analytics2.JoinEventGroupChatEvent
import app.analytics2.LeaveChatEvent
import app.analytics2.MarkChatMute
import app.analytics2.MarkChatRead
import app.analytics2.MarkChatUnmute
import app.analytics2.MarkChatUnread
import app.analytics2.RemoveConnectionEvent
import app.analytics2.ShareGroupChatInviteLinkEvent
import app.billing.ChatSession
import app.billing.DeepLinkHandler
import app.billing.LocationPermissions
import app.chat.ChannelFilter
import app.chat.ChannelKind
import app.chat.ConnectionState
import app.chat.NotificationPermission
import app.display.activityState
import app.display.channelKind
import app.display.isMuted
import app.display.otherUser
import app.groupchat.GroupChatFlow
import app.labels.ScreenName
import app.model2.EventUrls
import app.repository.ChatRepository
import app.settings3.SettingsRepository
import app.ui.common.ReducerViewModel
import io.getstream.chat.android.client.ChatClient
import io.getstream.chat.android.compose.viewmodel.channels.ChannelListViewModel
import io.getstream.chat.android.models.Channel
import io.getstream.chat.android.models.querysort.QuerySortByField
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The Messages screen: one channel list per ChannelFilter, the selected filter and search, the
 * notifications banner, and the actions of the bottom sheet of a selected channel. A failed action
 * shows the error dialog; the share links and the channel to open are one-shot values that the
 * screen consumes.
 */
class GroupInfoViewModel(
    private val deepLinkManager: DeepLinkHandler,
    private val groupChatFlow: GroupChatFlow,
    private val permissions: LocationPermissions,
    private val chatSession: ChatSession,
    private val sdk: ChatRepository,
    private val settings: SettingsRepository,
    private val tracking: TrackerDispatcher,
) : ReducerViewModel<ConversationsViewState>(ConversationsViewState()) {

    private val chatClient = ChatClient.instance()

    private var listsUserId: String? = null
    private var lists: Map<ChannelFilter, ChannelListViewModel> = emptyMap()
    private var joinJob: Job? = null

    /**
     * The channel lists of the connected user, one per filter, newest activity first. The filters
     * name the user, so the lists are built again when another user connects; with no user there
     * are none.
     */
    val channelListViewModels: Map<ChannelFilter, ChannelListViewModel>
        get() {
            val userId = chatClient.clientState.user.value?.id
            if (userId != listsUserId) {
                listsUserId = userId
                lists.values.forEach { it.viewModelScope.cancel() }
                lists = if (userId == null) emptyMap() else ChannelFilter.entries.associateWith { filter ->
                    ChannelListViewModel(chatClient, QuerySortByField.descByName("last_message_at"), filter.toFilter())
                }
            }
            return lists
        }

    init {
        viewModelScope.launch {
            sdk.names.collect { user -> reduce { copy(currentUser = user) } }
        }
        updatePermissionState()
    }

    override fun onCleared() {
        lists.values.forEach { it.viewModelScope.cancel() }
    }

    fun onSearchQueryChanged(query: String) {
        reduce { copy(searchQuery = query) }
    }

    fun onFilterSelected(filter: ChannelFilter) {
        tracking.dispatch(ChatFilterClicked(filter.toListType()))
        reduce { copy(chatFilter = filter) }
    }

    /** The banner asks for notifications while they are not allowed, until the user closes it for good. */
    fun updatePermissionState() {
        val granted = permissions.locationClient == NotificationPermission.PermissionGranted
        reduce { copy(showEnableNotifications = !granted && !settings.isNotificationReminderDismissed) }
    }

    fun onNotificationPermissionResult() {
        reduce { copy(requestNotificationPermission = false) }
        updatePermissionState()
    }

    fun onCloseEnableNotificationsClicked() {
        settings.setNotificationReminderDismissed(true)
        tracking.dispatch(DismissChatTabNotificationReminderEvent.INSTANCE)
        reduce { copy(showEnableNotifications = false) }
    }

    /**
     * Members open a channel directly; a direct chat whose connection is not established yet opens
     * the other user's profile instead, as do channels the user has not joined.
     */
    fun isLinkable(channel: Channel): Boolean = when (channel.channelKind()) {
        ChannelKind.Messaging -> channel.activityState() == ConnectionState.Established
        ChannelKind.Group, ChannelKind.Event -> channel.membership != null
    }

    fun onChannelSelected(channel: Channel) {
        reduce { copy(selectedChannel = channel) }
    }

    fun onSelectedChannelConsumed() {
        reduce { copy(selectedChannel = null) }
    }

    /** Before the chat info of the selected channel opens: a group's details screen reads its channel from the flow. */
    fun openEventLink() {
        val channel = currentState.selectedChannel ?: return
        if (channel.channelKind() == ChannelKind.Group) {
            groupChatFlow.channel = channel
            groupChatFlow.repository = null
        }
    }

    /** Marks a channel with unread messages read, and a read one unread from its last message. */
    fun onMarkReadClicked() = onSelected { channel ->
        if (channel.hasUnread) {
            chatClient.markRead(channel.type, channel.id).execute()
            tracking.dispatch(MarkChatRead(ScreenName.ChatInfoPopUp))
        } else {
            val last = channel.messages.lastOrNull() ?: return@onSelected
            chatClient.markUnread(channel.type, channel.id, last.id).execute()
            tracking.dispatch(MarkChatUnread(ScreenName.ChatInfoPopUp))
        }
    }

    fun onMuteClicked() = onSelected { channel ->
        if (channel.isMuted()) {
            chatClient.unmuteChannel(channel.type, channel.id).execute()
            tracking.dispatch(MarkChatUnmute(ScreenName.ChatInfoPopUp))
        } else {
            chatClient.muteChannel(channel.type, channel.id).execute()
            tracking.dispatch(MarkChatMute(ScreenName.ChatInfoPopUp))
        }
    }

    /** A link that joins the selected group chat, shared once the screen reads it. */
    fun onInviteViaLinkClicked() = onSelected { channel ->
        val link = deepLinkManager.createLink(
            slug = "group-chat/${channel.id}?join=true",
            title = channel.name,
            imageUrl = channel.image,
            delinkedParams = mapOf("id" to channel.id, "kind" to "group-chat", "join" to "true"),
        )
        tracking.dispatch(ShareGroupChatInviteLinkEvent(ScreenName.ChatInfoPopUp))
        reduce { copy(groupChatShareLink = link) }
    }

    fun onShareEventClicked() {
        val eventId = currentState.selectedChannel?.extraData?.get("eventId") as? String ?: return
        tracking.dispatch(EventSharedEvent(ScreenName.ChatInfoPopUp, eventId))
        reduce { copy(eventShareLink = EventUrls.getEventUrl(eventId)) }
    }

    /** Leaves an event's chat by no longer attending the event. */
    fun onLeaveClick() = onSelected { channel ->
        val eventId = channel.extraData["eventId"] as? String ?: return@onSelected
        sdk.unattendEvent(eventId)
        tracking.dispatch(LeaveChatEvent(ScreenName.ChatInfoPopUp))
    }

    fun onDeleteConnectionClick() = onSelected { channel ->
        val userId = channel.otherUser()?.id ?: return@onSelected
        sdk.deleteConnection(userId)
        tracking.dispatch(RemoveConnectionEvent(userId))
    }

    fun onBlockClick() = onSelected { channel ->
        val userId = channel.otherUser()?.id ?: return@onSelected
        sdk.blockUser(userId)
        tracking.dispatch(BlockMember(userId, ScreenName.ChatInfoPopUp))
    }

    /**
     * Joins the selected group chat, or the chat of the selected event by attending it, and then
     * opens the channel as it is after joining.
     */
    fun onJoinClicked() {
        val channel = currentState.selectedChannel ?: return
        joinJob?.cancel()
        joinJob = viewModelScope.launch {
            try {
                when (channel.channelKind()) {
                    ChannelKind.Event -> {
                        val eventId = channel.extraData["eventId"] as? String ?: return@launch
                        sdk.attendEvent(eventId)
                        tracking.dispatch(JoinEventGroupChatEvent(eventId))
                    }
                    else -> sdk.joinGroupChat(channel.id)
                }
                val joined = chatSession.fetchChannel(channel.cid) ?: channel
                reduce { copy(joinedChannelToOpen = joined) }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                reduce { copy(showErrorDialog = true) }
            }
        }
    }

    fun onDeleteGroupChatClicked() = onSelected { channel ->
        sdk.createGroupChatController(channel.id, ChannelKind.Group.toWireType()).delete()
        tracking.dispatch(DeleteGroupChatEvent(ScreenName.ChatInfoPopUp))
    }

    fun onLeaveGroupChatClicked() = onSelected { channel ->
        sdk.createGroupChatController(channel.id, ChannelKind.Group.toWireType()).leave()
        tracking.dispatch(LeaveChatEvent(ScreenName.ChatInfoPopUp))
    }

    fun onEventShareLinkConsumed() {
        reduce { copy(eventShareLink = null) }
    }

    fun onGroupChatShareLinkConsumed() {
        reduce { copy(groupChatShareLink = null) }
    }

    fun clearJoinJob() {
        joinJob = null
        reduce { copy(joinedChannelToOpen = null) }
    }

    fun clearPendingAction() {
        reduce { copy(showErrorDialog = false) }
    }

    /** Runs [action] on the selected channel off the main thread; a failure shows the error dialog. */
    private fun onSelected(action: suspend (Channel) -> Unit) {
        val channel = currentState.selectedChannel ?: return
        viewModelScope.launch {
            try {
                withContext(Dispatchers.IO) { action(channel) }
            } catch (e: Exception) {
                reduce { copy(showErrorDialog = true) }
            }
        }
    }
}
