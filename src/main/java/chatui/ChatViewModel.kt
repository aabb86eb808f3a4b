/*
 * Backs a chat screen. initializeChannel stores the channel id once, and openChannel fetches the
 * channel through ChatSession, puts it in state, registers it with ChatSession, derives a zap
 * target from the channel kind and records a view event. Other actions either call the repository
 * or set navigation fields in ChatViewState (user, event, send flow, group details, share link,
 * back). The UI acts on these, and the paired dismiss or reset methods set them back to null or
 * false. reloadChannel reads channelId, so it depends on initializeChannel having set it.
 */
package chatui

import app.analytics.TrackerDispatcher
import app.analytics2.ChatViewedEvent
import app.analytics2.EventSharedEvent
import app.analytics2.LeaveChatEvent
import app.analytics2.Zap
import android.content.Context
import androidx.lifecycle.viewModelScope
import app.billing.ChatSession
import app.chat.ChannelKind
import app.chat.NavigateToEventData
import app.chat.NavigateToUserData
import app.chat.toRecipientType
import com.quanotra.model.NavigateToSendFlowData
import com.quanotra.model.WalletSendFlowData
import app.display.channelCategory
import app.display.channelKind
import app.display.displayName
import app.display.otherUser
import app.groupchat.GroupChatFlow
import io.getstream.chat.android.models.Channel
import kotlinx.coroutines.launch
import app.labels.ScreenName
import app.model2.EventUrls
import app.repository.ChatRepository
import app.ui.common.ReducerViewModel

class ChatViewModel(
    private val chatManager: ChatSession,
    private val groupChatFlow: GroupChatFlow,
    private val sdk: ChatRepository,
    private val tracking: TrackerDispatcher
) : ReducerViewModel<ChatViewState>(ChatViewState()) {

    /**
     * An empty value means no channel has been initialized yet; initializeChannel checks this.
     */
    private var channelId: String = ""

    private fun openChannel(trackingSource: ScreenName) {
        viewModelScope.launch {
            // A null result leaves state unchanged and sends no ChatViewed event.
            val channel = chatManager.fetchChannel(channelId)

            if (channel != null) {
                setState { copy(channel = channel) }
                chatManager.setChannel(channel)
                chatManager.setChannelId(channelId)
                applyChannelType(channel)

                // Dispatched only after a successful fetch; a null displayName is sent as an empty
                // channel name.
                tracking.dispatch(
                    ChatViewedEvent(
                        label = trackingSource,
                        channelId = channel.id,
                        channelTypeOption = channel.channelCategory(),
                        channelName = channel.displayName().orEmpty(),
                        otherUserId = channel.otherUser()?.id
                    )
                )
            }
        }
    }

    // Sets the zap target (and, for direct chats, the other user's details) by channel kind.
    private fun applyChannelType(channel: Channel) {
        // For Messaging, the other user is loaded in a second coroutine, so distance and zap data
        // appear after the channel does. A user without zapAddress sets zapData to null.
        if (channel.channelKind() == ChannelKind.Messaging) {
            val userId = channel.otherUser()?.id
            if (userId != null)
                viewModelScope.launch {
                    // If getUser throws, the coroutine ends and state is unchanged.
                    val pleb = try { sdk.getUser(userId) }
                    catch (e: Exception) { return@launch }
                    try {
                        setState {
                            copy(
                                userDistance = pleb.approximateDistance,
                                zapData = pleb.zapAddress?.let { zapAddress ->
                                    WalletSendFlowData.SingleRecipient(zapAddress)
                                }
                            )
                        }

                    } catch (e: Exception) { }
                }
        } else if (channel.channelKind() == ChannelKind.Group) {
            // Group and Event targets use channel.id and are set right away; any other kind leaves
            // zapData as it was.
            setState {
                copy(zapData = WalletSendFlowData.BulkGroupChat(channel.id))
            }
        } else if (channel.channelKind() == ChannelKind.Event) {
            setState {
                copy(zapData = WalletSendFlowData.BulkEvent(channel.id))
            }
        }
    }

    fun shareWithUser(context: Context) {
        // Starts an audio call with a one-element list holding the other user's id. It only does
        // so for Messaging channels, and does nothing when the channel or other user is null.
        if (currentState.channel?.let { it.channelKind() } == ChannelKind.Messaging) {
            currentState.channel?.let {
                it.otherUser()
            }?.let {
                chatManager.startAudioCall(context, listOf(it.id))
            }
        }
    }

    /**
     * clearChannelError sets navigateToUserData back to null.
     */
    fun openDirectChat(userId: String, trackingSource: ScreenName) {
        setState {
            copy(navigateToUserData = NavigateToUserData(
                userId = userId,
                trackingSource = trackingSource
            ))
        }
    }

    // Prefers the other user's profile; otherwise falls back to group or event details.
    fun leaveChat(trackingSource: ScreenName) {
        // A userId in state takes priority; group or event details are tried only when it is
        // absent.
        val openedChannel = openChannelFromState(trackingSource)
        if (openedChannel) {
            return
        } else {
            leaveGroupChannel()
        }
    }

    fun reloadChannel() {
        viewModelScope.launch {
            // The finally block resets joining to false even when the join or the fetch throws.
            setState { copy(joining = true) }

            try {
                // Passes the part after the first colon, e.g. "kind:42" becomes "42"; an id
                // without a colon is passed whole.
                sdk.joinGroupChat(channelId.substringAfter(':'))
                val channel = chatManager.fetchChannel(channelId)

                // A null fetch keeps the previously stored channel.
                if (channel != null)
                    setState { copy(channel = channel) }

            } catch (e: Exception) {
            } finally {
                setState { copy(joining = false) }
            }
        }
    }

    fun openThreeDotsMenu() {
        // Without an eventId in state this method does nothing.
        val eventId = currentState.eventId

        if (eventId != null) {
            viewModelScope.launch {

                try {
                    // If unattending fails, tracking and back navigation are skipped, so the
                    // screen stays open.
                    sdk.unattendEvent(eventId)
                } catch (e: Exception) {
                    return@launch
                }

                try {
                    tracking.dispatch(
                        LeaveChatEvent(label = ScreenName.ChatNavigationThreeDots)
                    )

                    // resetState clears this flag.
                    setState { copy(navigateBack = true) }
                } catch (e: Exception) { }
            }
        }
    }

    fun sendZap(zapData: WalletSendFlowData) {
        // The tracking event is sent before navigation; its entity type comes from the
        // WalletSendFlowData variant.
        tracking.dispatch(
            Zap(
                source = ScreenName.ChatNavigationZapButton,
                app = null,
                entityType = zapData.toRecipientType(),
            )
        )

        // hideLoader sets this back to null.
        setState { copy(navigateToSendFlowData = NavigateToSendFlowData(zapData)) }
    }

    fun dismissAlert() {
        // Clears the event navigation set by openChatFromSource.
        setState { copy(navigateToEventData = null) }
    }

    fun dismissSheet() {
        // Clears the flag that leaveGroupChannel sets.
        setState { copy(navigateToGroupChatDetails = false) }
    }

    fun clearChannelError() {
        setState { copy(navigateToUserData = null) }
    }

    fun onThreeDotsClicked() {
        val eventId = currentState.eventId

        if (eventId != null) {
            tracking.dispatch(
                EventSharedEvent(
                    label = ScreenName.ChatNavigationThreeDots,
                    eventId = eventId,
                )
            )

            // dismissError clears this link.
            setState { copy(shareLink = EventUrls.getEventUrl(eventId)) }
        }
    }

    fun openChatFromSource(trackingSource: ScreenName) {
        // Sets navigateToEventData only when state holds an eventId.
        openTrackedChat(trackingSource)
    }

    fun resetState() {
        setState { copy(navigateBack = false) }
    }

    fun dismissError() {
        setState { copy(shareLink = null) }
    }

    fun initializeChannel(channelId: String, trackingSource: ScreenName) {
        // Only the first call with a non-empty id takes effect. An empty id keeps the guard open
        // for a later call.
        if (this.channelId.isEmpty()) {
            this.channelId = channelId
            openChannel(trackingSource)
        }
    }

    fun hideLoader() {
        setState { copy(navigateToSendFlowData = null) }
    }

    private fun leaveGroupChannel(): Boolean {
        currentState.channel?.let {
            when (it.channelKind()) {
                ChannelKind.Group, ChannelKind.Event -> {
                    // The channel is placed on the shared GroupChatFlow before the sheet flag is
                    // set, and repository is set to null.
                    groupChatFlow.channel = it
                    groupChatFlow.repository = null

                    setState { copy(navigateToGroupChatDetails = true) }
                    return true
                }
                // A direct chat has no group details, so state is left unchanged.
                ChannelKind.Messaging -> {
                    return false
                }
            }
        }

        return false
    }

    private fun openChannelFromState(trackingSource: ScreenName): Boolean {
        // Returns true when it set user navigation, which leaveChat uses to skip group details.
        val userId = currentState.userId

        if (userId != null) {
            setState {
                copy(navigateToUserData = NavigateToUserData(userId, trackingSource))
            }
            return true
        }

        return false
    }

    private fun openTrackedChat(trackingSource: ScreenName): Boolean {
        // Returns true only when eventId was present and navigation was set.
        val eventId = currentState.eventId

        if (eventId != null) {
            setState {
                copy(navigateToEventData = NavigateToEventData(eventId, trackingSource))
            }

            return true
        }

        return false
    }
}
