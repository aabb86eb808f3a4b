package app.ui.localfeed

import app.model2.Geofence
import app.model2.LoadState
import app.model2.Post

/**
 * A null field means that value has not arrived yet. posts = null differs from an empty list.
 */
data class LocalFeedState(
    val geofence: Geofence? = null,
    val posts: List<Post>? = null,
    val state: LoadState? = null,
)
