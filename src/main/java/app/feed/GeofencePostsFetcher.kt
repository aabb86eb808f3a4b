/*
 * Fetches one page of a geofence's posts by its page number.
 */
package app.feed

interface GeofencePostsFetcher {
    suspend fun fetchPosts(page: Int): PostList
}
