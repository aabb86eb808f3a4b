/*
 * Drives the Near You screen from five feed controllers created on ChatRepository. Collectors
 * launched in init store each feed's items and LoadState in private fields. After every update,
 * dispatchFeedLoad copies the fields for the current tab and filter into the view state, so
 * switching shows stored data at once and starts a load only when that list is empty and idle.
 * Other collectors keep the avatar, location display state, geofences and New Members badge up to
 * date, and route deep links to tabs. Listener callbacks set navigation fields, which
 * resetFeedState and onPermissionDenied clear, and send analytics events.
 */
package app.nearby

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.analytics.TrackerDispatcher
import app.analytics2.ApproximateGeolocationRequest
import app.analytics2.ConnectWithMemberEvent
import app.analytics2.EventSharedEvent
import app.analytics2.LocationAccessOption
import app.analytics2.NearYouFilterChanged
import app.analytics2.NearYouNearYouSubTabViewedEvent
import app.analytics2.NearYouNewMembersSubTabViewedEvent
import app.analytics2.NearYouTabViewedEvent
import app.billing.DeepLinkHandler
import app.billing.LocationPermissions
import app.billing.Syncable
import app.chat.Destination
import app.display.UrlLauncher
import app.display.launchUrl
import app.display.share
import app.feed.EventFilter
import app.feed.EventPreviewList
import app.feed.NearbyList
import app.feed.UserList
import app.labels.ScreenName
import app.model2.AppEvent
import app.model2.ContentType
import app.model2.Coordinates
import app.model2.EventPreview
import app.model2.Geofence
import app.model2.LoadState
import app.model2.Pleb
import app.model2.RelationState
import app.repository.ChatRepository
import app.settings3.SettingsRepository
import app.ui.common.ReducerViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.plus

/**
 * Every listener callback and collector reads or writes the shared view state through setState and
 * currentState. The private fields below are written only by the collectors nested in this class.
 */
class NearbyViewModel(
    private val sdk: ChatRepository,
    private val deepLinkManager: DeepLinkHandler,
    private val locationDetector: Syncable,
    private val permissionsManager: LocationPermissions,
    private val settingsRepository: SettingsRepository,
    private val tracking: TrackerDispatcher,
) : ReducerViewModel<NearbyViewState>(
    initialState = NearbyViewState()
), NearbyListener {

    private val allFeed = sdk.createFeedController()
    /**
     * Plain people list: online = false, no distance sort, no query.
     */
    private val peopleFeed = sdk.createUserListController(
        connectionsOnly = false,
        online = false,
        sortByDistance = false,
        query = null
    )
    /**
     * The cutoff is taken once, at construction, as now plus 720 hours (30 days). A view model
     * that lives longer keeps that cutoff.
     */
    private val eventsFeed = sdk.createEventListController(
        eventFilter = EventFilter.HomeNearby(startsBefore = Clock.System.now().plus(720, DateTimeUnit.HOUR))
    )
    /**
     * Same settings as peopleFeed except online = true.
     */
    private val merchantsFeed = sdk.createUserListController(
        connectionsOnly = false,
        online = true,
        sortByDistance = false,
        query = null
    )
    /**
     * online is null rather than true or false, and this is the only user list sorted by distance.
     */
    private val newMembersFeed = sdk.createUserListController(
        connectionsOnly = false,
        online = null,
        sortByDistance = true,
        query = null
    )
    /**
     * Latest items and load state for each feed, one pair per feed. Each pair is written only by
     * its collector and is read by dispatchFeedLoad.
     */
    private var allFeedItems: List<AppEvent> = emptyList()
    private var allFeedState: LoadState = LoadState.Idle
    private var peopleFeedItems: List<AppEvent> = emptyList()
    private var peopleFeedState: LoadState = LoadState.Idle
    private var eventsFeedItems: List<AppEvent> = emptyList()
    private var eventsFeedState: LoadState = LoadState.Idle
    private var merchantsFeedItems: List<AppEvent> = emptyList()
    private var merchantsFeedState: LoadState = LoadState.Idle
    private var newMembersFeedItems: List<AppEvent> = emptyList()
    private var newMembersFeedState: LoadState = LoadState.Idle
    /**
     * Set by UserCollector and read by refreshPermissionState to choose between NoLocation and
     * Data.
     */
    private var selectedLocation: Coordinates? = null
    private var locationEnabled: Boolean = false

    // Constructor
    init {
        viewModelScope.launch {
            sdk.observeCurrentUser().collect(UserCollector())
        }
        viewModelScope.launch {
            // Keeps only the geofences whose contentTypes include FEED before they reach
            // ListCollector.
            sdk.geofenceSource.flow
                .map { it.geofences.filter { geofence -> ContentType.FEED in geofence.contentTypes} }
                .collect(ListCollector())
        }
        viewModelScope.launch {
            allFeed.state.collect(AllStateCollector())
        }
        viewModelScope.launch {
            peopleFeed.state.collect(PeopleStateCollector())
        }
        viewModelScope.launch {
            // The events controller exposes getState() and getItems() where the user lists expose
            // state and recipients.
            eventsFeed.getState().collect(EventStateCollector())
        }
        viewModelScope.launch {
            merchantsFeed.state.collect(MerchantStateCollector())
        }
        viewModelScope.launch {
            newMembersFeed.state.collect(NewMemberStateCollector())
        }
        viewModelScope.launch {
            // Each items flow is paired with a collector whose name does not match the field it
            // fills. allFeed goes to allFeedItems, peopleFeed to peopleFeedItems, eventsFeed to
            // eventsFeedItems, merchantsFeed to merchantsFeedItems and newMembersFeed to
            // newMembersFeedItems.
            allFeed.items.collect(SelectedTabCollector())
        }
        viewModelScope.launch {
            peopleFeed.recipients.collect(NewMemberFeedCollector())
        }
        viewModelScope.launch {
            eventsFeed.getItems().collect(AllFeedCollector())
        }
        viewModelScope.launch {
            merchantsFeed.recipients.collect(PeopleFeedCollector())
        }
        viewModelScope.launch {
            newMembersFeed.recipients.collect(EventFeedCollector())
        }
        viewModelScope.launch {
            sdk.badgeTracker.observeUsers().collect(LocationEnabledCollector())
        }
        // The first user with coordinates loads the selected feed. take(1)
        // means this triggers at most one load for the life of the view model.
        viewModelScope.launch {
            sdk.observeCurrentUser()
                .filter { it?.coordinates != null }
                .take(1)
                .collect(MerchantFeedCollector())
        }

        observeFeedChanges()
        // Construction counts as viewing the tab. The filter event reports the initial state's
        // filter.
        tracking.dispatch(NearYouTabViewedEvent.INSTANCE)
        tracking.dispatch(NearYouNearYouSubTabViewedEvent.INSTANCE)
        tracking.dispatch(NearYouFilterChanged(currentState.filter.trackingValue))
    }

    // Functions
    override fun onEventOpened(context: Context, event: EventPreview) {
        viewModelScope.launch {
            try {
                val args = mapOf<String, String>(
                    "id" to event.id,
                    "kind" to "event"
                )

                // The deep-link path is "event/<id>", and publicUrl is passed in both URL slots.
                // If createLink throws, the catch below skips both the share and the
                // EventSharedEvent.
                val url = deepLinkManager.createLink(
                    "event/${event.id}",
                    event.publicUrl,
                    event.publicUrl,
                    title = event.name,
                    imageUrl = event.publicPictureURL,
                    delinkedParams = args
                )

                tracking.dispatch(EventSharedEvent(ScreenName.EventList, event.id))
                UrlLauncher.share(context, url)
            } catch (e: Exception) {
                // Ignore failures while sharing the event
            }
        }
    }

    /**
     * The start call below chooses only by filter, not by tab.
     */
    override fun onFilterSelected(filter: NearbyFilter) {
        setState { copy(filter = filter) }
        dispatchFeedLoad()

        // Load the selected feed when it is empty and not already loading
        val isLoadingMorePeople = currentState.let { state ->
            state.items.isEmpty() && state.state != LoadState.Loading && state.state != LoadState.LoadingNext
        }

        if (isLoadingMorePeople) {
            when (currentState.filter) {
                NearbyFilter.All -> allFeed.start()
                NearbyFilter.People -> peopleFeed.search(null)
                NearbyFilter.Events -> eventsFeed.search()
                NearbyFilter.Merchants -> merchantsFeed.search(null)
            }
        }

        tracking.dispatch(NearYouFilterChanged(filter.trackingValue))
    }

    /**
     * If the chosen tab's list is empty and idle, its feed is started from scratch. For NearYou,
     * the feed is the one for the current filter. Analytics differs by tab: NearYou also re-sends
     * the current filter, NewMembers sends only its own event.
     */
    override fun selectTab(tab: TabType) {
        setState { copy(tabType = tab) }
        dispatchFeedLoad()

        val isLoadingMorePeople = currentState.let { state ->
            state.items.isEmpty() && state.state != LoadState.Loading && state.state != LoadState.LoadingNext
        }

        if (isLoadingMorePeople) {
            when (currentState.tabType) {
                TabType.NearYou -> when (currentState.filter) {
                    NearbyFilter.All -> allFeed.start()
                    NearbyFilter.People -> peopleFeed.search(null)
                    NearbyFilter.Events -> eventsFeed.search()
                    NearbyFilter.Merchants -> merchantsFeed.search(null)
                }

                TabType.NewMembers -> newMembersFeed.search(null)
            }
        }

        when (tab) {
            TabType.NearYou -> {
                tracking.dispatch(NearYouNearYouSubTabViewedEvent.INSTANCE)
                tracking.dispatch(NearYouFilterChanged(currentState.filter.trackingValue))
            }

            TabType.NewMembers -> {
                tracking.dispatch(NearYouNewMembersSubTabViewedEvent.INSTANCE)
            }
        }
    }

    override fun openMerchantsPage(context: Context) {
        UrlLauncher.launchUrl(context, "https://www.sampleapp.example/merchants")
    }

    /**
     * Shows whether a geofence has posts newer than the last one seen. With no lastPostDate the
     * result is false; with a post but no stored seen date it is true. For example, seen at 10:00
     * and posted at 11:00 gives true, while seen and posted both at 11:00 gives false.
     */
    override fun isGeofenceActive(geofence: Geofence): Boolean {
        val lastPostDate = geofence.lastPostDate ?: return false
        val lastSeenDate = settingsRepository.getLastPostDate(geofence.id) ?: return true

        // true if lastSeenDate < lastPostDate
        return lastSeenDate.compareTo(lastPostDate) < 0
    }

    /**
     * Pages forward rather than restarting, except the All feed, which is restarted. It also
     * reloads geofences around the user's effective coordinates, and skips that step when they are
     * null.
     */
    override fun loadCurrentFeed() {
        when (currentState.tabType) {
            TabType.NearYou -> when (currentState.filter) {
                NearbyFilter.All -> allFeed.restart()
                NearbyFilter.People -> peopleFeed.loadNextPage()
                NearbyFilter.Events -> eventsFeed.loadNext()
                NearbyFilter.Merchants -> merchantsFeed.loadNextPage()
            }

            TabType.NewMembers -> newMembersFeed.loadNextPage()
        }

        viewModelScope.launch {
            sdk.getCurrentUser().effectiveCoordinates?.let { coordinates ->
                sdk.geofenceSource.load(coordinates)
            }
        }
    }

    /**
     * Starts the current feed over from its first page: start() for All, search(null) or search()
     * for the others.
     */
    override fun refreshCurrentFeed() {
        when (currentState.tabType) {
            TabType.NearYou -> when (currentState.filter) {
                NearbyFilter.All -> allFeed.start()
                NearbyFilter.People -> peopleFeed.search(null)
                NearbyFilter.Events -> eventsFeed.search()
                NearbyFilter.Merchants -> merchantsFeed.search(null)
            }

            TabType.NewMembers -> newMembersFeed.search(null)
        }
    }

    /**
     * Clears only the chat navigation target. The connection-flow target is cleared by
     * onPermissionDenied.
     */
    override fun resetFeedState() {
        setState { copy(navigateToChatWithChannelId = null) }
    }

    /**
     * Established and RequestReceived both open the chat with the relation's id. Declined records
     * a connect attempt and opens the connection flow for that user. The remaining relation states
     * change nothing.
     */
    override fun onUserChanged(user: Pleb) {
        when (val state = user.connection) {
            is RelationState.Established -> setState {
                copy(navigateToChatWithChannelId = state.id)
            }

            is RelationState.RequestReceived -> setState {
                copy(navigateToChatWithChannelId = state.id)
            }

            is RelationState.Declined -> {
                tracking.dispatch(
                    ConnectWithMemberEvent(
                        source = currentState.nearbyTab,
                        userId = user.id
                    )
                )

                setState {
                    copy(navigateToConnectionFlowWithUser = user)
                }
            }

            is RelationState.Removed,
            is RelationState.Blocked,
            is RelationState.NotConnected,
            is RelationState.Unknown -> {
            }
        }
    }

    override fun onPermissionDenied() {
        setState { copy(navigateToConnectionFlowWithUser = null) }
    }

    /**
     * The permission status sent is always AllowWhenUsingTheApp, whatever was actually granted.
     * The event is dispatched before the detector starts.
     */
    override fun onLocationRequested() {
        tracking.dispatch(
            ApproximateGeolocationRequest(
                geolocationPermissionsStatus = LocationAccessOption.AllowWhenUsingTheApp,
                source = currentState.nearbyTab,
            )
        )

        locationDetector.start()
    }

    override fun onPermissionResumed() {
        refreshPermissionState()
    }

    // Private functions
    private fun refreshPermissionState() {
        setState {
            val displayState = if (selectedLocation == null || !locationEnabled && !permissionsManager.hasLocationPermission()) {
                NearbyDisplayState.NoLocation
            } else {
                NearbyDisplayState.Data
            }

            copy(displayState = displayState)
        }
    }

    /**
     * Copies the selected feed's stored items and load state into the view state together, so the
     * list and its spinner always come from the same feed. Every collector calls this, even when
     * the updated feed is not the one on screen.
     */
    private fun dispatchFeedLoad() {
        when (currentState.tabType) {
            TabType.NearYou -> when (currentState.filter) {
                NearbyFilter.All -> setState {
                    copy(items = allFeedItems, state = allFeedState)
                }
                NearbyFilter.People -> setState {
                    copy(items = peopleFeedItems, state = peopleFeedState)
                }
                NearbyFilter.Events -> setState {
                    copy(items = eventsFeedItems, state = eventsFeedState)
                }
                NearbyFilter.Merchants -> setState {
                    copy(items = merchantsFeedItems, state = merchantsFeedState)
                }
            }
            TabType.NewMembers -> setState {
                copy(items = newMembersFeedItems, state = newMembersFeedState)
            }
        }
    }

    /**
     * Deep links arriving while the view model lives switch tabs through selectTab, which also
     * sends the tab-view analytics.
     */
    private fun observeFeedChanges() {
        // Listen to deep links
        viewModelScope.launch {
            deepLinkManager.deepLinkFlow.collect(TabSelectionCollector())
        }
    }

    // Nested classes
    private inner class AllFeedCollector : FlowCollector<EventPreviewList> {
        /**
         * Wraps each event preview as AppEvent.Event. User lists are wrapped as AppEvent.User2.
         */
        override suspend fun emit(value: EventPreviewList) {
            eventsFeedItems = value.events.map { AppEvent.Event(it) }
            dispatchFeedLoad()
        }
    }

    private inner class PeopleFeedCollector : FlowCollector<UserList> {
        override suspend fun emit(value: UserList) {
            merchantsFeedItems = value.users.map { AppEvent.User2(it) }
            dispatchFeedLoad()
        }
    }

    private inner class EventFeedCollector : FlowCollector<UserList> {
        override suspend fun emit(value: UserList) {
            newMembersFeedItems = value.users.map { AppEvent.User2(it) }
            dispatchFeedLoad()
        }
    }

    private inner class NewMemberFeedCollector : FlowCollector<UserList> {
        override suspend fun emit(value: UserList) {
            peopleFeedItems = value.users.map { AppEvent.User2(it) }
            dispatchFeedLoad()
        }
    }

    private inner class AllStateCollector : FlowCollector<LoadState> {
        override suspend fun emit(value: LoadState) {
            allFeedState = value
            dispatchFeedLoad()
        }
    }

    private inner class PeopleStateCollector : FlowCollector<LoadState> {
        override suspend fun emit(value: LoadState) {
            peopleFeedState = value
            dispatchFeedLoad()
        }
    }

    private inner class EventStateCollector : FlowCollector<LoadState> {
        override suspend fun emit(value: LoadState) {
            eventsFeedState = value
            dispatchFeedLoad()
        }
    }

    private inner class MerchantStateCollector : FlowCollector<LoadState> {
        override suspend fun emit(value: LoadState) {
            merchantsFeedState = value
            dispatchFeedLoad()
        }
    }

    private inner class NewMemberStateCollector : FlowCollector<LoadState> {
        override suspend fun emit(value: LoadState) {
            newMembersFeedState = value
            dispatchFeedLoad()
        }
    }

    private inner class SelectedTabCollector : FlowCollector<NearbyList> {
        override suspend fun emit(value: NearbyList) {
            allFeedItems = value.nearbyItems
            dispatchFeedLoad()
        }
    }

    private inner class LocationEnabledCollector : FlowCollector<Boolean> {
        /**
         * The Boolean here comes from badgeTracker.observeUsers.
         */
        override suspend fun emit(value: Boolean) {
            // Whether new members are left unseen: the New Members tab shows its badge. The
            // private locationEnabled field is set by UserCollector alone.
            setState { copy(showNewMembersBadge = value) }
        }
    }

    private inner class ListCollector : FlowCollector<List<Geofence>> {
        override suspend fun emit(value: List<Geofence>) {
            setState { copy(geofences = value) }
        }
    }

    /**
     * Nearby and NewMembers map to tabs. A null value or any other destination is ignored.
     */
    private inner class TabSelectionCollector : FlowCollector<Destination?> {
        override suspend fun emit(value: Destination?) {
            when (value) {
                Destination.Nearby -> selectTab(TabType.NearYou)
                Destination.NewMembers -> selectTab(TabType.NewMembers)
                else -> Unit
            }
        }
    }

    private inner class UserCollector : FlowCollector<Pleb?> {
        /**
         * A null user clears the coordinates, the flag and the avatar, which leaves the display
         * state NoLocation.
         */
        override suspend fun emit(value: Pleb?) {
            selectedLocation = value?.coordinates
            locationEnabled = value?.showFeedWithoutLocation == true

            setState { copy(avatar = value?.publicThumbnailURL) }
            refreshPermissionState()
        }
    }

    /**
     * Ignores the user value and only starts the feed for the current tab and filter, the same way
     * refreshCurrentFeed does. Because the flow above uses take(1), this runs at most once.
     */
    private inner class MerchantFeedCollector : FlowCollector<Pleb?> {
        override suspend fun emit(value: Pleb?) {
            when (currentState.tabType) {
                TabType.NearYou -> when (currentState.filter) {
                    NearbyFilter.All -> allFeed.start()
                    NearbyFilter.People -> peopleFeed.search(null)
                    NearbyFilter.Events -> eventsFeed.search()
                    NearbyFilter.Merchants -> merchantsFeed.search(null)
                }

                TabType.NewMembers -> newMembersFeed.search(null)
            }
        }
    }
}
