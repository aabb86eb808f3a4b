/*
 * Immutable UI state for the nearby screen: the chosen tab and filter, loaded events, load and
 * display states, pending navigation targets, geofences and location flags. Two derived properties
 * read only tabType and filter. One maps them to a ScreenName, and the other builds the message
 * shown when location is off.
 */
package app.nearby

import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import app.ui.common.ViewState
import app.ui.theme.accentTextColor
import app.labels.ScreenName
import app.model2.LoadState
import app.model2.AppEvent
import app.model2.Geofence
import app.model2.Pleb
import androidx.compose.runtime.Composable
import com.quanotra.model.NavigateToSendFlowData

/**
 * Every field has a default, so NearbyViewState() is a valid idle state, and changes are made
 * through copy.
 */
data class NearbyViewState(
    val avatar: String? = null,
    val tabType: TabType = TabType.NearYou,
    val filter: NearbyFilter = NearbyFilter.All,
    val items: List<AppEvent> = emptyList(),

    val state: LoadState = LoadState.Idle,
    val displayState: NearbyDisplayState = NearbyDisplayState.Idle,

    val navigateToChatWithChannelId: String? = null,
    val navigateToConnectionFlowWithUser: Pleb? = null,
    val navigateToSendFlowData: NavigateToSendFlowData? = null,
    val geofences: List<Geofence> = emptyList(),
    val locationEnabled: Boolean = false,
    val showNewMembersBadge: Boolean = false
) : ViewState {
    /**
     * For example, NearYou with Events yields NearYouEvents, while NewMembers yields NewMembers
     * whatever the filter is.
     */
    val nearbyTab: ScreenName get() = when (tabType) {
        TabType.NearYou -> when (filter) {
            NearbyFilter.All -> ScreenName.NearYouAll
            NearbyFilter.People -> ScreenName.NearYouPeople
            NearbyFilter.Events -> ScreenName.NearYouEvents
            NearbyFilter.Merchants -> ScreenName.NearYouMerchants
        }
        TabType.NewMembers -> ScreenName.NewMembers
    }

    val noLocationPlaceholderTitle: AnnotatedString
        /**
         * The getter is composable because it reads theme colors, so it can be read only during
         * composition.
         */
        @Composable
        get() {
            val title = when (tabType) {
                TabType.NearYou -> {
                    when (filter) {
                        // All and People share the same word, since both cover people.
                        NearbyFilter.All, NearbyFilter.People -> "Bitcoiners"
                        NearbyFilter.Events -> "Events"
                        NearbyFilter.Merchants -> "Merchants"
                    }
                }
                TabType.NewMembers -> "Bitcoiners"
            }
            // With Merchants this gives "We can't show any Merchants nearby, unless you enable
            // your approximate location.", with "Merchants" in the accent color and "approximate"
            // in bold.
            return buildAnnotatedString {
                append("We can't show any ")
                withStyle(SpanStyle(color = MaterialTheme.colorScheme.accentTextColor())) {
                    append(title)
                }
                append(" nearby, unless you enable your ")
                withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                    append("approximate")
                }
                append(" location.")
            }
        }
}
