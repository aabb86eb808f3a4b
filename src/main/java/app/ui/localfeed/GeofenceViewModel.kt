/*
 * Keeps a LocalFeedState for one geofence, filled from the feed controller that ChatRepository
 * returns for that id. On creation it looks up the geofence, stores it in state and sends a viewed
 * event. It then launches two collectors that copy load state and posts into the state, and
 * finally asks the controller to refresh. Each posts update also saves the first post's createdAt
 * to settings under the geofence id.
 */
package app.ui.localfeed

import androidx.lifecycle.viewModelScope
import app.analytics.TrackerDispatcher
import app.analytics2.LocalFeedViewedEvent
import app.feed.PostList
import app.model2.Geofence
import app.model2.LoadState
import app.model2.Post
import app.repository.ChatRepository
import app.settings3.SettingsRepository
import app.ui.common.ReducerViewModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.FlowCollector

/**
 * Holds one feed controller for geofenceId; init starts it, start() reloads its first page and
 * stop() loads its next one.
 */
class GeofenceViewModel(
    private val geofenceId: String,
    private val sdk: ChatRepository,
    private val settingsRepository: SettingsRepository,
    private val tracking: TrackerDispatcher,
) : ReducerViewModel<LocalFeedState>(
    initialState = LocalFeedState(),
) {

    interface Factory {
        fun create(geofenceId: String): GeofenceViewModel
    }

    /**
     * Property initialisers run in declaration order, so this is set before the init block below
     * uses it.
     */
    private val controller = sdk.getGeofencePosts(geofenceId)

    private class StateUpdater(
        private val viewModel: GeofenceViewModel
    ) : FlowCollector<LoadState> {
        // Each load state replaces only the state field; geofence and posts keep their current
        // values.
        override suspend fun emit(value: LoadState) = viewModel.reduce {
            withResult(value)
        }

        private fun LocalFeedState.withResult(state: LoadState) = copy(
            state = state,
        )
    }

    private class EventUpdater(
        private val viewModel: GeofenceViewModel
    ) : FlowCollector<PostList> {
        override suspend fun emit(value: PostList) {
            viewModel.reduce {
                copy(
                    posts = value.posts,
                )
            }
            // Only the first post is read, so the saved date is the newest one only if the list is
            // ordered newest first. An empty list saves nothing.
            val newestDate = value.posts.firstOrNull()?.createdAt
            if (newestDate != null) {
                viewModel.settingsRepository.setLastPostDate(viewModel.geofenceId, newestDate)
            }
        }
    }

    init {
        // If no geofence matches the id, geofence stays null and no viewed event is sent. If
        // several match, only the first is used.
        sdk.geofenceSource.geofences
            .firstOrNull { it.id == geofenceId }
            ?.let { geofence ->
                reduce { withGeofence(geofence) }
                tracking.dispatch(LocalFeedViewedEvent(geofence.id, geofence.name))
            }
        // Each collector runs in viewModelScope, so it stops when the view model is cleared.
        viewModelScope.launch {
            controller.state.collect(StateUpdater(this@GeofenceViewModel))
        }
        viewModelScope.launch {
            controller.posts.collect(EventUpdater(this@GeofenceViewModel))
        }
        controller.refresh()
    }

    private fun LocalFeedState.withGeofence(geofence: Geofence): LocalFeedState = copy(
        geofence = geofence,
    )

    /**
     * init has already started the controller; this reloads it from its first page.
     */
    fun start() {
        controller.refresh()
    }

    fun stop() {
        controller.loadNextPage()
    }

    fun deletePost(post: Post) {
        // This method does not edit posts in the state itself; the list changes only through a
        // later posts emission.
        viewModelScope.launch {
            try {
                sdk.deletePost(geofenceId, post.id)
            } catch (e: Exception) {
                // Failures while deleting are ignored.
            }
        }
    }
}
