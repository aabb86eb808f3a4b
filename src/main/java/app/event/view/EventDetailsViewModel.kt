package app.event.view

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.analytics.TrackerDispatcher
import app.analytics2.EntityType
import app.analytics2.EventClaimedEvent
import app.analytics2.EventLocationViewedEvent
import app.analytics2.EventSharedEvent
import app.analytics2.JoinEventGroupChatEvent
import app.analytics2.RsvpToEventEvent
import app.analytics2.Zap
import app.billing.ChatSession
import app.billing.DeepLinkHandler
import app.display.EventInfoMapper
import app.display.UrlLauncher
import app.display.nullIfBlank
import app.labels.ScreenName
import app.model2.Event
import app.model2.EventUrls
import app.repository.ChatRepository
import app.ui.common.ReducerViewModel
import com.quanotra.model.NavigateToSendFlowData
import com.quanotra.model.WalletSendFlowData
import java.util.Locale
import kotlinx.coroutines.launch

class EventDetailsViewModel(
    private val sdk: ChatRepository,
    private val chatManager: ChatSession,
    private val deepLinkManager: DeepLinkHandler,
    private val tracking: TrackerDispatcher,
) : ReducerViewModel<EventViewState>(EventViewState()),
    EventDetailsActions {

    private var channelId: String = ""
    private var sharedEventId: String? = null

    override fun onOpenChannel(id: String, fromChat: Boolean) {
        // Loads only when a refresh was requested, or when nothing has loaded yet and no load is
        // running, so repeated opens don't refetch.
        if (state.shouldRefreshEvent || (!state.eventLoaded && !state.isLoading)) {
            // Set before fetchEvent, because the coroutine reads this property rather than taking
            // a parameter.
            channelId = id
            reduce { previous ->
                previous.copy(fromChat = fromChat)
            }
            fetchEvent()
        }
    }

    private fun fetchEvent() {
        viewModelScope.launch {
            // A refresh keeps the current content on screen instead of showing the loading state;
            // only the first load shows it.
            reduce { previous ->
                previous.copy(
                    loading = !state.shouldRefreshEvent,
                    error = false
                )
            }
            try {
                val event = sdk.getEvent(channelId)
                handleEvent(event)
            } catch (e: Exception) {
                // A failed refresh navigates back, while a failed first load shows the error
                // state.
                reduce { previous ->
                    previous.copy(
                        loading = false,
                        error = true,
                        navigateBack = previous.shouldRefreshEvent,
                    )
                }
            } finally {
                // Runs after the catch block has read shouldRefreshEvent, and clears it whether
                // the load succeeded or failed.
                reduce { previous -> previous.copy(shouldRefreshEvent = false) }
            }
        }
    }

    private fun loadChannel(channelId: String) {
        viewModelScope.launch {
            val channel = chatManager.fetchChannel(channelId)
            if (channel != null) {
                reduce { previous ->
                    previous.copy(
                        attendeesCount = channel.memberCount,
                        sendFlowData = WalletSendFlowData.BulkEvent(channel.id)
                    )
                }
            }
        }
    }

    private fun handleEvent(event: Event) {
        // hasLocation is checked against the raw event fields, so the fallback venue label alone
        // never counts as a location.
        reduce { previous ->
            previous.copy(
                loading = false,
                error = false,
                eventLoaded = true,
                name = event.name,
                description = event.description,
                publicPictureUrl = event.pictureUrl,
                hostName = event.hostName,
                // Generic label when the event has no venue name
                venueName = event.venueName ?: "Address",
                address = event.address,
                hasLocation = event.address != null || event.venueName != null,
                capacity = event.capacity,
                host = event.host,
                dateBadge = EventInfoMapper.dateBadge(event).uppercase(Locale.ROOT),
                dateText = EventInfoMapper.dateText(event),
                timeText = EventInfoMapper.timeText(event),
                eventUrl = event.url,
                rsvpUrl = event.rsvpUrl,
                startTime = event.startTime,
                isAttending = event.isAttending,
                conversationId = event.conversationId,
                isHost = event.isHost,
            )
        }
        sdk.eventMapper.markSeen(event.id)
        // Attendee count and send-flow data are filled in only when the event has a conversation
        // and fetchChannel returns a channel.
        event.conversationId?.let {
            loadChannel(it)
        }
    }

    override fun loadContent() {
        if (state.isBusy) return
        // When the screen was opened from the chat, going back returns to that chat instead of
        // opening another one.
        if (state.isFromChat) {
            reduce { previous -> previous.copy(navigateBack = true) }
            return
        }
        // An existing conversation is reused only when the user is already attending; otherwise
        // the user joins first.
        val activeChannelId = state.conversationId?.takeIf { state.isAttending }
        if (activeChannelId != null) {
            reduce { previous -> previous.copy(navigateToConversationId = activeChannelId) }
            return
        }

        viewModelScope.launch {
            reduce { previous -> previous.copy(chatInitInProgress = false) }
            try {
                val event = sdk.attendEvent(channelId)
                handleEvent(event)
                tracking.dispatch(JoinEventGroupChatEvent(channelId))
                reduce { previous ->
                    previous.copy(
                        chatInitInProgress = false,
                        navigateToConversationId = event.conversationId
                    )
                }
            } catch (e: Exception) {
                reduce { previous -> previous.copy(chatInitInProgress = false) }
            }
        }
    }

    override fun onOpenIntent(context: Context) {
        try {
            // Starting the intent fails when no app can handle it; the user then sees the calendar
            // error flag.
            context.startActivity(state.calendarIntent)
        } catch (ignored: Exception) {
            reduce { previous -> previous.copy(showCalendarError = true) }
        }
    }

    override fun onCopyLink() {
        // A link created earlier is reused; the share is still tracked, but no new link is
        // requested.
        val current = sharedEventId
        if (current != null) {
            tracking.dispatch(EventSharedEvent(ScreenName.EventDetails, current))
            reduce { previous -> previous.copy(shareLink = previous.shareLink) }
            return
        }
        viewModelScope.launch {
            try {
                val shareUrl: String = deepLinkManager.createLink(
                    "event/$channelId",
                    state.eventUrl,
                    EventUrls.getEventUrl(channelId),
                    title = state.name,
                    imageUrl = state.publicPictureUrl,
                    metadata = mapOf("id" to channelId, "kind" to "event")
                )
                tracking.dispatch(EventSharedEvent(ScreenName.EventDetails, shareUrl))
                reduce { previous -> previous.copy(shareLink = shareUrl) }
                // Cached only after a successful creation, so a failed attempt leaves this null
                // and the next copy tries again.
                sharedEventId = shareUrl
            } catch (ignored: Exception) {
                // Link creation failed; nothing is shared
            }
        }
    }

    override fun onOpenShare(context: Context) {
        // Tracked even when there is no usable RSVP link and the chat join runs instead.
        tracking.dispatch(RsvpToEventEvent(channelId))
        val rsvpUrl = state.rsvpUrl
        if (rsvpUrl != null) {
            // A blank RSVP link counts as missing. The return leaves onOpenShare, not just the
            // lambda, so loadContent is skipped.
            rsvpUrl.nullIfBlank()?.also {
                UrlLauncher.launchUrl(context, it)
                return
            }
        }
        // No RSVP link: join the event chat instead
        loadContent()
    }

    override fun onOpenUrl(context: Context) {
        val geoLink = state.geoUri ?: return
        // The location view is tracked only when a handler actually opened the link.
        val opened = UrlLauncher.launchUrl(context, geoLink)
        if (opened) {
            tracking.dispatch(EventLocationViewedEvent(channelId))
        }
    }

    override fun onToggleOption() {
        if (state.isBusy) return
        reduce { previous -> previous.copy(showClaimDialog = true) }
    }

    override fun onRefresh() {
        if (state.isBusy) return
        viewModelScope.launch {
            // Hides the dialog opened by onToggleOption and marks the claim as running.
            reduce { previous -> previous.copy(showClaimDialog = false, claimInProgress = true) }
            try {
                val event = sdk.checkInToEvent(channelId)
                tracking.dispatch(EventClaimedEvent.INSTANCE)
                handleEvent(event)
                reduce { previous -> previous.copy(claimInProgress = false) }
            } catch (e: Exception) {
                reduce { previous -> previous.copy(claimInProgress = false) }
            }
        }
    }

    override fun onZap(zapData: WalletSendFlowData) {
        tracking.dispatch(
            Zap(
                screen = ScreenName.EventDetails,
                entityId = null,
                entityType = EntityType.Event
            )
        )
        reduce { previous -> previous.copy(navigateToSendFlow = NavigateToSendFlowData(zapData)) }
    }

    override fun onRequestRefresh() {
        // Only sets the flag; the fetch happens on the next onOpenChannel.
        reduce { previous -> previous.copy(shouldRefreshEvent = true) }
    }

    override fun onDismissNavigation() {
        reduce { previous -> previous.copy(navigateBack = false) }
    }

    override fun onClearErrorFlag() {
        reduce { previous -> previous.copy(showCalendarError = false) }
    }

    override fun onResetTransient() {
        reduce { previous -> previous.copy(navigateToConversationId = null) }
    }

    override fun onClearAll() {
        reduce { previous -> previous.copy(navigateToSendFlow = null) }
    }

    override fun onClearDialog() {
        reduce { previous -> previous.copy(showClaimDialog = false) }
    }

    override fun onReset() {
        reduce { previous -> previous.copy(shareLink = null) }
    }
}
