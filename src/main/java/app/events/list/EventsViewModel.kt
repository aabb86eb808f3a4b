/*
 * Runs the events list screen by keeping one search controller for each list type and copying the
 * selected controller's load state, items and count into the view state. Three flows started in
 * init drive it: member updates set the coordinates and the show-without-location flag, coordinate
 * changes reload the banner and the list, and geofence updates rebuild the set of types. Every
 * change goes through reduce on the immutable view state. A gate built from the flag, the location
 * permission and whether the selected type uses location decides both whether a search runs and
 * whether the feed is shown.
 */
package app.events.list

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.analytics.TrackerDispatcher
import app.analytics2.ApproximateGeolocationRequest
import app.analytics2.EventBannerClickedEvent
import app.analytics2.EventSharedEvent
import app.analytics2.LocationAccessOption
import app.billing.DeepLinkHandler
import app.billing.LocationPermissions
import app.billing.Syncable
import app.display.shareLink
import app.event.view.launchUrl
import app.feed.EventFilter
import app.feed.EventPreviewList
import app.feed.SearchController2
import app.labels.ScreenName
import app.model2.ContentType
import app.model2.EventPreview
import app.model2.EventsBanner
import app.model2.Geofence
import app.model2.LoadState
import app.model2.Pleb
import app.repository.ChatRepository
import app.ui.common.ReducerViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class EventsViewModel(
    private val sdk: ChatRepository,
    private val deepLinkManager: DeepLinkHandler,
    private val locationDetector: Syncable,
    private val permissionsManager: LocationPermissions,
    private val tracking: TrackerDispatcher,
) : ReducerViewModel<EventListViewState>(EventListViewState()), EventBannerPresenter {
    /**
     * Controllers keyed by list type, in insertion order. BannerListCollector replaces the whole
     * map, and currentRepo looks up the selected type in it.
     */
    private val repos = linkedMapOf<EventListType, SearchController2>()

    init {
        // This takes every emission, including null, so a missing member clears the coordinates
        // and the flag.
        viewModelScope.launch { sdk.names.collect(LocationSyncCollector()) }
        // The banner (it needs the member's coordinates) and the list load again for each new location.
        viewModelScope.launch { sdk
            .names
            .filter { it?.coordinates != null }
            .distinctUntilChangedBy { it?.coordinates }
            .collect(LocationRefreshCollector()) }
        // Only geofences whose contentTypes include EVENTS become list types.
        viewModelScope.launch {
            sdk.geofenceSource.flow
                .map { feed ->
                    feed.geofences.filter { ContentType.EVENTS in it.contentTypes }
                }
                .collect(BannerListCollector())
        }
    }

    /**
     * Data needs coordinates plus one of: the flag, granted permission, or a selected type whose
     * usesLocation is not true (a null type counts). For example, with coordinates set, no
     * permission, the flag false and a type with usesLocation true, the result is NoLocation.
     */
    private fun computeLocationState(current: EventListViewState): EventListViewState =
        current.copy(displayState = when {
            currentState.userCoordinates != null -> {
                if (
                    currentState.isShowFeedWithoutLocation ||
                    permissionsManager.hasLocationPermission() ||
                    currentState.selectedType?.usesLocation != true
                ) {
                    LocationState.Data
                } else {
                    LocationState.NoLocation
                }
            }
            else -> {
                LocationState.NoLocation
            }
        })

    /**
     * Null when no type is selected or the map has no controller for it.
     */
    private fun currentRepo() = currentState.selectedType?.let(repos::get)

    private fun refreshIfNeeded() {
        // Same gate as computeLocationState, so a reload only happens when the feed would be shown.
        if (currentState.isShowFeedWithoutLocation || permissionsManager.hasLocationPermission() || currentState.selectedType?.usesLocation != true) {
            currentRepo()?.search()
        }
    }

    private fun observeRepo(repo: SearchController2) {
        // Every observed controller stays collected for the life of viewModelScope. The filter
        // drops emissions from any controller that is not the current one, so only the selected
        // list writes into state.
        viewModelScope.launch { repo.getState().filter { repo == currentRepo() }.collect(RepoStateCollector()) }
        viewModelScope.launch { repo.getItems().filter { repo == currentRepo() }.collect(LocationStateCollector()) }
        viewModelScope.launch { repo.getCount().filter { repo == currentRepo() }.collect(CountCollector()) }
    }

    private fun clearLocation(current: EventListViewState): EventListViewState =
        current.copy(featuredEventVisible = false)

    /**
     * Events and count are cleared so rows from the previous type do not show under the new one
     * before its search returns.
     */
    private fun setBanner(type: EventListType, current: EventListViewState): EventListViewState =
        current.copy(events = emptyList(), count = null, selectedType = type)

    override fun onBannerClosed() {
        reduce(::clearLocation)
    }

    private fun updateLocationState() {
        reduce(::computeLocationState)
    }

    /**
     * The type is stored first so the location state and the search gate both read the new type.
     */
    override fun onTypeSelected(type: EventListType) {
        reduce { setBanner(type, it) }
        updateLocationState()
        refreshIfNeeded()
    }

    override fun openUrl(context: Context, bannerLink: String) {
        // The click is tracked only when launchUrl reports success.
        if (launchUrl(context, bannerLink)) {
            tracking.dispatch(EventBannerClickedEvent(bannerLink))
        }
    }

    override fun state2() = state

    /**
     * Unlike refreshIfNeeded, this searches without the location gate.
     */
    override fun onRefresh() {
        currentRepo()?.search()
    }

    override fun onRetry() {
        currentRepo()?.loadNext()
    }

    /**
     * A failure from deleteEvent is ignored, and the refresh still runs.
     */
    override fun onDeleteEvent(eventId: String) {
        viewModelScope.launch {
            try {
                sdk.deleteEvent(eventId)
            } catch (e: Exception) {
            }
            refreshIfNeeded()
        }
    }

    /**
     * Uses the selected type's eventType, or ScreenName.EventList when no type is selected, and
     * then starts the location detector.
     */
    override fun onPause() {
        tracking.dispatch(
            ApproximateGeolocationRequest(
                LocationAccessOption.AllowWhenUsingTheApp,
                currentState.selectedType?.eventType ?: ScreenName.EventList
            )
        )
        locationDetector.start()
    }

    override fun onResume() {
        updateLocationState()
    }

    fun loadLocation() {
        // On failure the existing banner stays in state unchanged.
        viewModelScope.launch {
            try {
                val location = sdk.getEventsBanner()
                reduce {
                    withLocationObject(location, it)
                }
            } catch (e: Exception) {
            }
        }
    }

    private fun withLocationObject(banner: EventsBanner?,current: EventListViewState): EventListViewState =
        current.copy(eventsBanner = banner)

    override fun onShareEvent(context: Context, event: EventPreview) {
        // If link creation throws, neither the share event nor the share sheet happens. The slug
        // has the form event/<id>.
        viewModelScope.launch {
            try {
                val link = deepLinkManager.createLink(
                    slug = "event/${event.id}",
                    webUrl = event.publicUrl,
                    fallbackUrl = event.publicUrl,
                    title = event.name,
                    imageUrl = event.publicPictureURL,
                    delinkedParams = mapOf(
                        "id" to event.id,
                        "kind" to "event"
                    )
                )
                tracking.dispatch(EventSharedEvent(ScreenName.EventList, link))
                shareLink(context, link)
            } catch (e: Exception) {
            }
        }
    }

    /**
     * A null member gives null coordinates and a false flag, which computeLocationState maps to
     * NoLocation.
     */
    private inner class LocationSyncCollector : FlowCollector<Pleb?> {
        override suspend fun emit(value: Pleb?) {
            reduce { current ->
                current.copy(userCoordinates = value?.coordinates, isShowFeedWithoutLocation = value?.showFeedWithoutLocation == true)
            }
            updateLocationState()
        }
    }

    private inner class LocationRefreshCollector : FlowCollector<Pleb?> {
        override suspend fun emit(value: Pleb?) {
            // loadLocation launches its own coroutine, so the banner fetch does not delay the list
            // refresh.
            loadLocation()
            refreshIfNeeded()
        }
    }

    private inner class BannerListCollector : FlowCollector<List<Geofence>> {
        override suspend fun emit(value: List<Geofence>) {
            // Geofence types come first in feed order, followed by the four fixed types. This
            // order becomes the types list in state.
            val list = value.map(EventListType::Geofence) + listOf(
                EventListType.Nearby,
                EventListType.Upcoming,
                EventListType.Conferences,
                EventListType.MyEvents,
            )
            // Existing repos are reused; new ones are created and observed
            val newRepos = list.associateWith { repos[it] ?: sdk.createEventListController(when (it) {
                is EventListType.Geofence -> {
                    EventFilter.Geofence(it.geofence.id)
                }
                EventListType.Conferences -> {
                    EventFilter.Conferences
                }
                EventListType.MyEvents -> {
                    EventFilter.MyPublished
                }
                EventListType.Nearby -> {
                    EventFilter.Nearby(startsBefore = null)
                }
                EventListType.Upcoming -> {
                    EventFilter.Upcoming
                }
            }).apply {
                // Only newly created controllers get observed. Reused ones already have
                // collectors, so observing them again would duplicate every emission.
                observeRepo(this)
            } }
            // Controllers for removed geofences drop out of the map. Their collectors stay alive,
            // but the currentRepo filter ignores them.
            repos.clear()
            repos.putAll(newRepos)
            reduce { current ->
                current.copy(
                    types = list
                )
            }
            currentState.selectedType?.also {
                // If the selected geofence is no longer in the feed, selection falls back to the
                // first type. For example, selected geofence A missing from [B] gives Geofence(B),
                // and an empty feed gives Nearby.
                if (it is EventListType.Geofence && it.geofence !in value) {
                    reduce {
                        current -> current.copy(
                            events = emptyList(),
                            selectedType = list.firstOrNull()
                        )
                    }
                    refreshIfNeeded()
                }
            } ?: run {
                // With nothing selected yet, as on the first emission, the first type is chosen
                // and searched.
                reduce {
                    current -> current.copy(
                        events = emptyList(),
                        selectedType = list.firstOrNull()
                    )
                }
                refreshIfNeeded()
            }
        }
    }

    private inner class RepoStateCollector : FlowCollector<LoadState> {
        override suspend fun emit(value: LoadState) {
            // Mirrors the selected controller's load state for the loading and error display.
            reduce { current ->
                current.copy(state = value)
            }
        }
    }

    private inner class LocationStateCollector : FlowCollector<EventPreviewList> {
        override suspend fun emit(value: EventPreviewList) {
            // Only the events of the preview list are kept in state.
            reduce { current ->
                current.copy(events = value.events)
            }
        }
    }

    private inner class CountCollector : FlowCollector<Int?> {
        /**
         * A null count is stored as is, the same way setBanner resets it.
         */
        override suspend fun emit(value: Int?) {
            reduce { current ->
                current.copy(count = value)
            }
        }
    }
}
