package app.feed

import app.model2.LoadState
import kotlinx.coroutines.flow.StateFlow

/**
 * The posts of one geofence, paged.
 */
interface GeofencePosts {
    val posts: StateFlow<PostList>
    val state: StateFlow<LoadState>

    fun refresh()

    fun loadNextPage()

    fun cancelLoad()
}
