/*
 * Drives an event details screen: it fetches an event through the repository, copies its fields
 * into an immutable view state through reduce, and turns user actions into repository calls,
 * analytics dispatches and navigation or dialog flags in that state. onOpenChannel must run first,
 * because it stores the channelId that every fetch, attend, check-in, share and tracking call
 * reads. Loading, attending and checking in all pass the returned event through handleEvent, which
 * also starts a chat channel lookup for the attendee count and zap data. The reset methods at the
 * end each clear one flag or value that the methods above set.
 */
package app.event.view

import android.content.Context
import android.content.Intent
import android.provider.CalendarContract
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
import app.display.DateFormats
import app.display.nullIfBlank
import app.labels.ScreenName
import app.model2.Event
import app.model2.EventUrls
import app.repository.ChatRepository
import app.ui.common.ReducerViewModel
import com.quanotra.model.NavigateToSendFlowData
import com.quanotra.model.WalletSendFlowData
import kotlinx.coroutines.launch

class EventDetailsViewModel(
    private val sdk: ChatRepository,
    private val chatManager: ChatSession,
    private val deepLinkManager: DeepLinkHandler,
    private val tracking: TrackerDispatcher,
) : ReducerViewModel<EventViewState>(EventViewState()),
    EventDetailsActions {

    private var channelId: String = ""
    /**
     * Holds the link created by onCopyLink once it succeeds, so later copies reuse it without
     * calling createLink again.
     */
    private var sharedEventId: String? = null

    override fun onOpenChannel(id: String, fromChat: Boolean) {
        // Fetches only when a refresh was requested, or when nothing is loaded and no load is
        // running. For example, a second call during the first load does nothing, and so does a
        // call after a successful load with no refresh flag.
        if (currentState.shouldRefreshEvent || (!currentState.eventLoaded && !currentState.loading)) {
            channelId = id
            reduce { previous ->
                previous.copy(fromChat = fromChat)
            }
            fetchEvent()
        }
    }

    private fun fetchEvent() {
        viewModelScope.launch {
            // During a refresh, loading stays false, so the loading flag is set only for a first
            // load.
            reduce { previous ->
                previous.copy(
                    loading = !currentState.shouldRefreshEvent,
                    error = false
                )
            }
            try {
                val event = sdk.getEvent(channelId)
                handleEvent(event)
            } catch (e: Exception) {
                // A failed refresh navigates back, while a failed first load shows the error
                // currentState.
                reduce { previous ->
                    previous.copy(
                        loading = false,
                        error = true,
                        navigateBack = previous.shouldRefreshEvent,
                    )
                }
            } finally {
                // The refresh flag is cleared only after the catch block has read it. Clearing it
                // earlier would make a failed refresh set only the error flag instead of
                // navigateBack.
                reduce { previous -> previous.copy(shouldRefreshEvent = false) }
            }
        }
    }

    private fun loadChannel(channelId: String) {
        viewModelScope.launch {
            val channel = chatManager.fetchChannel(channelId)
            // A null channel leaves the attendee count and zap data as they were.
            if (channel != null) {
                reduce { previous ->
                    previous.copy(
                        attendeesCount = channel.memberCount,
                        zapData = WalletSendFlowData.BulkEvent(channel.id)
                    )
                }
            }
        }
    }

    private fun handleEvent(event: Event) {
        // Replaces every event field in one step, and rebuilds the calendar intent here so
        // onOpenIntent uses the latest event. For example, an event with an address but no venue
        // gets venue "Address" and addressVisible true, while one with neither keeps
        // addressVisible false.
        reduce { previous ->
            previous.copy(
                loading = false,
                error = false,
                eventLoaded = true,
                name = event.name,
                description = event.description,
                publicPictureURL = event.publicPictureURL,
                organizer = event.organizer,
                // Generic label when the event has no venue name
                venue = event.venue ?: "Address",
                address = event.address,
                addressVisible = event.address != null || event.venue != null,
                approximateDistance = event.approximateDistance,
                coordinates = event.coordinates,
                date = DateFormats.formatDateRange(event.timezone, event.startDate, event.endDate, event.isConference),
                time = DateFormats.formatTimeRangeSameDay(event.timezone, event.startDate, event.endDate),
                eventUrl = event.publicUrl,
                link = event.link,
                calendarIntent = calendarIntent(event),
                attending = event.attending,
                conversationId = event.conversationId,
                createdByMe = event.createdByMe,
            )
        }
        // Runs after every successful load, attend or check-in, not only the first.
        sdk.badgeTracker.removeEventConnection(event.id)
        // Only events with a conversation look up the channel, and the attendee count and zap data
        // arrive through a separate coroutine after the event state is set.
        event.conversationId?.let {
            loadChannel(it)
        }
    }

    /**
     * Adds the event to the user's calendar: title, description, place and start and end time.
     */
    private fun calendarIntent(event: Event): Intent =
        Intent(Intent.ACTION_INSERT, CalendarContract.Events.CONTENT_URI)
            .putExtra(CalendarContract.Events.TITLE, event.name)
            .putExtra(CalendarContract.Events.DESCRIPTION, event.description)
            .putExtra(CalendarContract.Events.EVENT_LOCATION, listOfNotNull(event.venue, event.address).joinToString(", "))
            .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, event.startDate.toEpochMilliseconds())
            .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, (event.endDate ?: event.startDate).toEpochMilliseconds())

    override fun loadContent() {
        if (currentState.isBusy) return
        // A screen opened with fromChat only navigates back, and never joins or opens a
        // conversation.
        if (currentState.fromChat) {
            reduce { previous -> previous.copy(navigateBack = true) }
            return
        }
        // An attendee with a known conversation opens it directly. For example, attending false
        // with a conversationId still falls through to attendEvent.
        val activeChannelId = currentState.conversationId?.takeIf { currentState.attending }
        if (activeChannelId != null) {
            reduce { previous -> previous.copy(navigateToConversationId = activeChannelId) }
            return
        }

        viewModelScope.launch {
            reduce { previous -> previous.copy(chatInitInProgress = true) }
            try {
                // handleEvent runs before the navigation reduce, so the state already holds the
                // returned conversation and attending values.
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
                // On failure only the progress flag is cleared, and no error flag is set.
                reduce { previous -> previous.copy(chatInitInProgress = false) }
            }
        }
    }

    override fun onOpenIntent(context: Context) {
        try {
            // startActivity throws ActivityNotFoundException when no app handles the insert
            // intent. The catch turns any exception into the calendar error flag.
            context.startActivity(currentState.calendarIntent)
        } catch (ignored: Exception) {
            reduce { previous -> previous.copy(showCalendarError = true) }
        }
    }

    override fun onCopyLink() {
        val current = sharedEventId
        // A cached link is shown and tracked as a share again without creating a new one.
        if (current != null) {
            tracking.dispatch(EventSharedEvent(ScreenName.EventDetails, current))
            reduce { previous -> previous.copy(shareLink = current) }
            return
        }
        viewModelScope.launch {
            try {
                // Passes the path, the event's public URL and a fallback URL built from the
                // channel id, plus the title, the image and the id and kind parameters.
                val shareUrl: String = deepLinkManager.createLink(
                    "event/$channelId",
                    currentState.eventUrl,
                    EventUrls.getEventUrl(channelId),
                    title = currentState.name,
                    imageUrl = currentState.publicPictureURL,
                    delinkedParams = mapOf("id" to channelId, "kind" to "event")
                )
                tracking.dispatch(EventSharedEvent(ScreenName.EventDetails, shareUrl))
                reduce { previous -> previous.copy(shareLink = shareUrl) }
                // The link is cached only after success, so a failed attempt is retried on the
                // next copy.
                sharedEventId = shareUrl
            } catch (ignored: Exception) {
                // Link creation failed; nothing is shared
            }
        }
    }

    override fun onOpenShare(context: Context) {
        // The RSVP event is tracked on every call, including when the call falls back to joining.
        tracking.dispatch(RsvpToEventEvent(channelId))
        val rsvpUrl = currentState.link
        if (rsvpUrl != null) {
            // The return inside also leaves onOpenShare itself, because also is inline. A blank
            // link falls through to loadContent just like a null one.
            rsvpUrl.nullIfBlank()?.also {
                launchUrl(context, it)
                return
            }
        }
        // No RSVP link: join the event chat instead
        loadContent()
    }

    override fun onOpenUrl(context: Context) {
        // Returns early when the state has no geoUri.
        val geoLink = currentState.geoUri ?: return
        val opened = launchUrl(context, geoLink)
        // Location views are tracked only when launchUrl returns true.
        if (opened) {
            tracking.dispatch(EventLocationViewedEvent(channelId))
        }
    }

    override fun onToggleOption() {
        // Shows the claim alert only when the state is not busy; onRefresh performs the check-in.
        if (currentState.isBusy) return
        reduce { previous -> previous.copy(showClaimAlert = true) }
    }

    override fun onRefresh() {
        if (currentState.isBusy) return
        viewModelScope.launch {
            // Hides the alert and marks the claim as running in one reduce, before the network
            // call.
            reduce { previous -> previous.copy(showClaimAlert = false, claimInProgress = true) }
            try {
                val event = sdk.checkInToEvent(channelId)
                // The claim is tracked only once checkInToEvent returns without throwing.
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
                source = ScreenName.EventDetails,
                app = null,
                entityType = EntityType.Event
            )
        )
        // The given data is stored for navigation, and onClearAll is the method that clears it.
        reduce { previous -> previous.copy(navigateToSendFlowData = NavigateToSendFlowData(zapData)) }
    }

    override fun onRequestRefresh() {
        // Only sets the flag, so the next onOpenChannel fetches again even though the event is
        // already loaded.
        reduce { previous -> previous.copy(shouldRefreshEvent = true) }
    }

    /**
     * Each method from here to the end resets one field. For example, onClearAll clears only
     * navigateToSendFlowData, and onReset clears only shareLink.
     */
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
        reduce { previous -> previous.copy(navigateToSendFlowData = null) }
    }

    override fun onClearDialog() {
        reduce { previous -> previous.copy(showClaimAlert = false) }
    }

    override fun onReset() {
        reduce { previous -> previous.copy(shareLink = null) }
    }
}
