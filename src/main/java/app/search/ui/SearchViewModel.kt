/*
 * Drives a search screen that queries four paged list controllers from the chat repository
 * (people, events, merchants and partners) and mirrors each one's load state and items into one
 * SearchViewState through reduce. A term change goes through search, which cancels every
 * controller and any pending job, waits 500 ms, then sends the trimmed term to all four
 * controllers at once, so switching category shows results without a new query. The cached user
 * coordinates plus the location permission decide usersDisplayState, which blocks searching while
 * the People category lacks a location. Selecting a user or sharing an event sets navigation
 * fields or shares a deep link, with analytics dispatched along the way.
 */
package app.search.ui

import app.nearby.NearbyDisplayState
import android.content.Context
import androidx.lifecycle.viewModelScope
import app.analytics.TrackerDispatcher
import app.analytics2.ApproximateGeolocationRequest
import app.analytics2.ConnectWithMemberEvent
import app.analytics2.DiscoverCategory
import app.analytics2.EventSharedEvent
import app.analytics2.LocationAccessOption
import app.analytics2.SearchEvent
import app.billing.DeepLinkHandler
import app.billing.LocationPermissions
import app.billing.Syncable
import app.display.UrlLauncher
import app.display.share
import app.feed.EventFilter
import app.labels.ScreenName
import app.model2.Coordinates
import app.model2.EventPreview
import app.model2.LoadState
import app.model2.Pleb
import app.model2.RelationState
import app.repository.ChatRepository
import app.ui.common.ReducerViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Starts from a default SearchViewState and changes it here through reduce calls from the
 * collectors and listener callbacks below.
 */
class SearchViewModel(
    private val sdk: ChatRepository,
    private val deepLinkManager: DeepLinkHandler,
    private val locationDetector: Syncable,
    private val permissionsManager: LocationPermissions,
    private val tracking: TrackerDispatcher
) : ReducerViewModel<SearchViewState>(SearchViewState()), SearchListener {

    /**
     * People controller with no connection or online restriction and no query at start.
     */
    private val peopleSearch = sdk.createUserListController(
        connectionsOnly = false,
        online = false,
        sortByDistance = false,
        query = null
    )
    private val eventSearch = sdk.createEventListController(EventFilter.Search)
    /**
     * Restricted to connections; it is the only controller searched in init, with a null query, so
     * Partners has items and a count before any term is typed.
     */
    private val partnerSearch = sdk.createUserListController(
        connectionsOnly = true,
        online = false,
        sortByDistance = false,
        query = null
    )
    /**
     * Same as the people controller but with online set to true.
     */
    private val merchantSearch = sdk.createUserListController(
        connectionsOnly = false,
        online = true,
        sortByDistance = false,
        query = null
    )

    /**
     * Holds the coordinates from the latest sdk.names emission; null makes refreshLocationState
     * report NoLocation.
     */
    private var locationSearchJob: Coordinates? = null
    /**
     * The pending debounced search coroutine; each search call cancels it before possibly starting
     * a new one.
     */
    private var searchJob: Job? = null

    init {
        viewModelScope.launch {
            // Coordinates are stored before refreshLocationState runs, since that method reads
            // them to pick the display state.
            sdk.names.collect { user ->
                locationSearchJob = user?.coordinates
                reduce { state ->
                    state.copy(avatar = user?.publicThumbnailURL)
                }
                refreshLocationState()
            }
        }
        viewModelScope.launch {
            // This and the following collectors copy each controller's load state and items into
            // the matching state fields; the sponsors fields come from partnerSearch.
            peopleSearch.state.collect { loadState ->
                reduce {
                    it.copy(usersListState = loadState)
                }
            }
        }
        viewModelScope.launch {
            peopleSearch.recipients.collect {
                reduce { state ->
                    state.copy(users = it.users)
                }
            }
        }
        viewModelScope.launch {
            eventSearch.getState().collect { loadState ->
                reduce {
                    it.copy(eventsListState = loadState)
                }
            }
        }
        viewModelScope.launch {
            eventSearch.getItems().collect {
                reduce { state ->
                    state.copy(events = it.events)
                }
            }
        }

        viewModelScope.launch {
            merchantSearch.state.collect { loadState ->
                reduce {
                    it.copy(merchantsListState = loadState)
                }
            }
        }
        viewModelScope.launch {
            merchantSearch.recipients.collect {
                reduce { state ->
                    state.copy(merchants = it.users)
                }
            }
        }
        viewModelScope.launch {
            partnerSearch.state.collect { loadState ->
                reduce {
                    it.copy(sponsorsListState = loadState)
                }
            }
        }
        viewModelScope.launch {
            partnerSearch.recipients.collect {
                reduce { state ->
                    state.copy(sponsors = it.users)
                }
            }
        }

        viewModelScope.launch {
            sdk.names
                .filter { it?.coordinates == null }
                .drop(1).collect {
                    // reload the people results when the user location goes missing (first emission skipped)
                    if (currentState.searchTerm.isNotBlank() && currentState.category == SearchCategory.People) {
                        peopleSearch.search(currentState.searchTerm.trim())
                    }
                }
        }
        // Initial partner load with no query, which also lets getResultCount report a Partners
        // count while the term is empty.
        partnerSearch.search(null)
    }

    override fun onEventReceived(
        context: Context,
        event: EventPreview
    ) {
        viewModelScope.launch {
            // If link creation throws, neither the tracking event nor the share happens and the
            // failure is swallowed.
            try {
                val shortLink = deepLinkManager.createLink(
                    slug = "event/" + event.id,
                    webUrl = event.publicUrl,
                    fallbackUrl = event.publicUrl,
                    title = event.name,
                    imageUrl = event.publicPictureURL,
                    delinkedParams = mapOf("id" to event.id, "kind" to "event")
                )
                tracking.dispatch(EventSharedEvent(ScreenName.EventList, event.id))
                UrlLauncher.share(context, shortLink)
            } catch (e: Exception) {
                // ignore
            }
        }
    }

    override fun onSearchRetry() {
        // Retries without the 500 ms debounce; a blank term does nothing.
        currentState.searchTerm.takeIf { it.isNotBlank() }?.let { search(it, false) }
    }

    override fun onLoadMore() {
        // Pages only the controller of the visible category; events use loadNext instead of
        // loadNextPage.
        when(currentState.category) {
            SearchCategory.People -> peopleSearch.loadNextPage()
            SearchCategory.Events -> eventSearch.loadNext()
            SearchCategory.Merchants -> merchantSearch.loadNextPage()
            SearchCategory.Partners -> partnerSearch.loadNextPage()
        }
    }

    override fun onSearchTermChanged(searchTerm: String) {
        // Resetting all four load states at once is needed because search queries every
        // controller, not just the visible one.
        reduce {
            // reset load state on search term change
            it.copy(usersListState = LoadState.Idle,
                eventsListState = LoadState.Idle,
                merchantsListState = LoadState.Idle,
                sponsorsListState = LoadState.Idle,

                searchTerm = searchTerm)
        }
        search(searchTerm)
    }

    override fun onClearLocation() {
        // Clears the navigateToChatWithChannelId value that onUserSelected sets.
        reduce { state -> state.copy(navigateToChatWithChannelId = null) }
    }

    override fun onUserSelected(user: Pleb) {
        // Established and RequestReceived open the chat by relation id. Declined (no connection yet) starts the
        // connection flow. The other states do nothing.
        when (val relation = user.connection) {
            is RelationState.Established -> reduce { it.copy(navigateToChatWithChannelId = relation.id) }
            is RelationState.RequestReceived -> reduce { it.copy(navigateToChatWithChannelId = relation.id) }
            RelationState.Declined -> {
                // Only People and Partners are tracked, each with its own screen name; other
                // categories skip tracking but still navigate.
                when (currentState.category) {
                    // log event
                    SearchCategory.People -> tracking.dispatch(ConnectWithMemberEvent(ScreenName.SearchPeople, user.id))
                    SearchCategory.Partners -> tracking.dispatch(ConnectWithMemberEvent(ScreenName.SearchPartners, user.id))
                    else -> { /*nothing*/
                    }
                }
                // kick the connection flow
                reduce { it.copy(navigateToConnectionFlowWithUser = user) }
            }
            is RelationState.Blocked, RelationState.NotConnected, RelationState.Unknown, is RelationState.Removed -> {
                // ignore
            }
        }
    }

    override fun onClearUser() {
        // Clears the navigateToConnectionFlowWithUser value that onUserSelected sets for Declined
        // users.
        reduce { state -> state.copy(navigateToConnectionFlowWithUser = null) }
    }

    override fun onCategoryChanged(category: SearchCategory) {
        // Reselecting the current category is a no-op, so no duplicate SearchEvent is sent.
        if (currentState.category == category) return
        // The event is sent under the new category before state changes; a blank term is dropped
        // inside sendSearchEvent.
        sendSearchEvent(
            searchTerm = currentState.searchTerm,
            category = category
        )
        reduce { it.copy(category = category) }
        // A pending debounced search runs at once, so its query still reaches the streams.
        if (category == SearchCategory.Partners && searchJob?.isActive == true) {
            searchJob?.cancel()
            search(currentState.searchTerm, false)
        }
    }

    override fun onLocationPermissionRequested() {
        // The reported permission status is a constant, and the source is always the People
        // screen, before the location detector is started.
        tracking.dispatch(ApproximateGeolocationRequest(geolocationPermissionsStatus = LocationAccessOption.AllowWhenUsingTheApp, source = ScreenName.SearchPeople))
        locationDetector.start()
    }

    override fun onRetry() {
        // Only recomputes usersDisplayState from the cached coordinates and permission; it does
        // not search again.
        refreshLocationState()
    }

    override fun getResultCount(category: SearchCategory): Long? {
        // Counts appear only once a term exists, except for Partners, which has data from the init
        // load. Example: term "" with Events gives null, with Partners gives the partner count; a
        // term of spaces passes isNotEmpty and returns counts.
        return if (currentState.searchTerm.isNotEmpty() || category == SearchCategory.Partners) {
            when (category) {
                SearchCategory.People -> peopleSearch.count.value?.toLong()
                SearchCategory.Events -> eventSearch.getCount().value?.toLong()
                SearchCategory.Merchants -> merchantSearch.count.value?.toLong()
                SearchCategory.Partners -> partnerSearch.count.value?.toLong()
            }
        } else {
            null
        }
    }

    private fun refreshLocationState() {
        reduce {
            // NoLocation when coordinates are missing or permission is not granted; for example,
            // known coordinates without permission still give NoLocation.
            it.copy(usersDisplayState =
            if (locationSearchJob == null ||
                !permissionsManager.hasLocationPermission()
            ) {
                NearbyDisplayState.NoLocation
            } else {
                NearbyDisplayState.Data
            })
        }
    }

    private fun sendSearchEvent(searchTerm: String, category: SearchCategory) {
        // Blank terms are never tracked; each SearchCategory maps to the DiscoverCategory of the
        // same name.
        if (searchTerm.isNotBlank()) {
            when (category) {
                SearchCategory.People -> tracking.dispatch(SearchEvent(searchTerm, DiscoverCategory.People))
                SearchCategory.Events -> tracking.dispatch(SearchEvent(searchTerm, DiscoverCategory.Events))
                SearchCategory.Merchants -> tracking.dispatch(SearchEvent(searchTerm, DiscoverCategory.Merchants))
                SearchCategory.Partners -> tracking.dispatch(SearchEvent(searchTerm, DiscoverCategory.Partners))
            }
        }
    }

    private fun search(
        searchTerm: String,
        withDebounce: Boolean = true
    ) {
        // Runs first so the People check inside the launched job reads the current location state.
        refreshLocationState()

        // Every controller and the pending job are cancelled on each call, including the
        // blank-term path that starts nothing new.
        peopleSearch.cancel()
        eventSearch.cancel()
        merchantSearch.cancel()
        partnerSearch.cancel()
        searchJob?.cancel()
        // A blank term outside Partners clears users, events and merchants without a request,
        // leaving sponsors as they are; with Partners selected a blank term goes on and searches
        // all four controllers with an empty string.
        if (searchTerm.isBlank() && currentState.category != SearchCategory.Partners) {
            reduce {
                it.copy(
                    users = emptyList(),
                    events = emptyList(),
                    merchants = emptyList()
                )
            }
        } else {
            searchJob = viewModelScope.launch {
                if (withDebounce) {
                    // A later search call cancels this job while it waits, so typing "ca" then
                    // "cat" within 500 ms sends only "cat".
                    delay(500)
                }
                // In People with NoLocation, no controller is searched and the lists stay as they
                // were; the other categories always pass.
                if (isActive && (
                            currentState.category == SearchCategory.Events ||
                                    currentState.category == SearchCategory.Merchants ||
                                    currentState.category == SearchCategory.Partners ||
                                    (currentState.category == SearchCategory.People &&
                                            currentState.usersDisplayState != NearbyDisplayState.NoLocation)
                            )
                ) {
                    // Only users and events are emptied here; merchants and sponsors keep their
                    // previous items until new ones arrive.
                    reduce {
                        it.copy(
                            users = emptyList(),
                            events = emptyList()
                        )
                    }
                    // All four controllers get the same trimmed term whatever category is shown,
                    // so the other categories are ready on switch.
                    peopleSearch.search(searchTerm.trim())
                    eventSearch.search(searchTerm.trim())
                    merchantSearch.search(searchTerm.trim())
                    partnerSearch.search(searchTerm.trim())
                    // Tracked under the category current after the delay, which may differ from
                    // the one when the term was typed.
                    sendSearchEvent(
                        searchTerm = searchTerm.trim(),
                        category = currentState.category
                    )
                }
            }
        }
    }
}
