/*
 * Holds one immutable snapshot of an event screen's state as a ViewState, and derives two values
 * from its fields. With every default, the snapshot has nothing loaded, nothing busy and zero
 * attendees. geoUri is null until coordinates are set; the address only adds a URL-encoded query,
 * so "Main St" becomes "?q=Main+St".
 */
package app.event.view

import android.content.Intent
import app.model2.Coordinates
import app.model2.EventOrganizer
import app.ui.common.ViewState
import com.quanotra.model.NavigateToSendFlowData
import com.quanotra.model.WalletSendFlowData
import java.net.URLEncoder

/**
 * As a data class, each change is made with copy, which leaves the earlier snapshot untouched. The
 * navigation fields carry targets such as a conversation id or send-flow data.
 */
data class EventViewState(
    val loading: Boolean = false,
    val error: Boolean = false,
    val shouldRefreshEvent: Boolean = false,
    val eventLoaded: Boolean = false,
    val fromChat: Boolean = false,
    val picture: String? = null,
    val publicPictureURL: String? = null,
    val name: String? = null,
    val description: String? = null,
    val venue: String? = null,
    val address: String? = null,
    val addressVisible: Boolean = false,
    val approximateDistance: Int? = null,
    val coordinates: Coordinates? = null,
    val date: String? = null,
    val time: String? = null,
    val calendarIntent: Intent? = null,
    val showCalendarError: Boolean = false,
    val link: String? = null,
    val eventUrl: String? = null,
    val shareLink: String? = null,
    val organizer: EventOrganizer? = null,
    val createdByMe: Boolean = false,
    val conversationId: String? = null,
    val attending: Boolean = false,
    val attendeesCount: Int = 0,
    val zapData: WalletSendFlowData? = null,
    val showClaimAlert: Boolean = false,
    val claimInProgress: Boolean = false,
    val chatInitInProgress: Boolean = false,
    val navigateBack: Boolean = false,
    val navigateToConversationId: String? = null,
    val navigateToSendFlowData: NavigateToSendFlowData? = null,
) : ViewState {
    // geo: URI for the event location, with the address as an optional query
    val geoUri: String?
        get() = coordinates?.let {
            "geo:${it.latitude},${it.longitude}" +
                (address?.let { address -> "?q=${URLEncoder.encode(address, "UTF-8")}" } ?: "")
        }
    /**
     * True when any one of the three progress flags is set. For example, loading false with
     * claimInProgress true still gives true. The error flag is not counted.
     */
    val isBusy: Boolean
        get() = loading || claimInProgress || chatInitInProgress
}
