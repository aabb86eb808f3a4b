/*
 * Immutable screen state for the local feed: the geofence, its posts and the current load state.
 */
package app.ui.localfeed

import app.model2.Geofence
import app.model2.LoadState
import app.model2.Post
import app.ui.common.ViewState

data class LocalFeedState(
    val geofence: Geofence? = null,
    val posts: List<Post> = listOf(),
    val state: LoadState = LoadState.Idle
): ViewState
