/*
 * Holds the search screen's state as one immutable value: result lists and a load state for each
 * of four categories, the chosen category and search term, and three navigation targets. The
 * derived getters read only the list state that matches the chosen category, so switching category
 * changes their answers without touching any list.
 */
package app.search.ui

import app.nearby.NearbyDisplayState
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import app.model2.EventPreview
import app.model2.LoadState
import app.model2.Pleb
import app.ui.common.ViewState
import app.ui.theme.AppTheme
import app.ui.theme.accentTextColor
import com.quanotra.model.NavigateToSendFlowData

data class SearchViewState(
    val avatar: String? = null,
    val users: List<Pleb> = emptyList(),
    val events: List<EventPreview> = emptyList(),
    val merchants: List<Pleb> = emptyList(),
    val sponsors: List<Pleb> = emptyList(),
    val usersListState: LoadState = LoadState.Idle,
    val eventsListState: LoadState = LoadState.Idle,
    val merchantsListState: LoadState = LoadState.Idle,
    val sponsorsListState: LoadState = LoadState.Idle,
    val usersDisplayState: NearbyDisplayState = NearbyDisplayState.Idle,
    val categories: List<SearchCategory> = listOf(
        SearchCategory.People, SearchCategory.Events, SearchCategory.Merchants, SearchCategory.Partners
    ),
    val category: SearchCategory = SearchCategory.People,
    val searchTerm: String = "",

    val navigateToChatWithChannelId: String? = null,
    val navigateToConnectionFlowWithUser: Pleb? = null,
    val navigateToSendFlowData: NavigateToSendFlowData? = null,
) : ViewState {
    /**
     * True unless the chosen category's state is LoadingNext or Finished; e.g. with Events chosen
     * and eventsListState Finished it is false, even if usersListState is Idle.
     */
    val canLoadMore: Boolean
        get() = when (category) {
            SearchCategory.People -> usersListState != LoadState.LoadingNext && usersListState != LoadState.Finished
            SearchCategory.Events -> eventsListState != LoadState.LoadingNext && eventsListState != LoadState.Finished
            SearchCategory.Merchants -> merchantsListState != LoadState.LoadingNext && merchantsListState != LoadState.Finished
            SearchCategory.Partners -> sponsorsListState != LoadState.LoadingNext && sponsorsListState != LoadState.Finished
        }

    /**
     * Counts only LoadState.Loading, so a LoadingNext page fetch does not make this true.
     */
    val isLoading: Boolean
        get() = when (category) {
            SearchCategory.People -> usersListState == LoadState.Loading
            SearchCategory.Events -> eventsListState == LoadState.Loading
            SearchCategory.Merchants -> merchantsListState == LoadState.Loading
            SearchCategory.Partners -> sponsorsListState == LoadState.Loading
        }

    /**
     * The getter is composable because it reads AppTheme.colors, so it can only be read during
     * composition.
     */
    @get:Composable
    val noLocationPlaceholderTitle: AnnotatedString
        get() = buildAnnotatedString {
            append("We can't show any ")
            withStyle(SpanStyle(color = AppTheme.colors.accentTextColor())) {
                // Partners is worded as Sponsors and People as Bitcoiners; with Merchants chosen
                // the text reads We can't show any Merchants nearby, unless you enable your
                // approximate location, with Merchants in the accent colour.
                when (category) {
                    SearchCategory.People -> append("Bitcoiners")
                    SearchCategory.Events -> append("Events")
                    SearchCategory.Merchants -> append("Merchants")
                    SearchCategory.Partners -> append("Sponsors")
                }
            }
            append(" nearby, unless you enable your ")
            withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                append("approximate")
            }
            append(" location.")
        }
}
