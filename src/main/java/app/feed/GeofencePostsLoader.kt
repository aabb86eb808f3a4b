/*
 * Pages posts for one geofence from a fetcher into a PostList flow, alongside a LoadState flow.
 * refresh resets and loads page 0, and loadNextPage advances the page index and cancels any
 * running load before starting the next. Each fetched page is filtered against a shared set of
 * seen ids, so posts already on earlier pages or added locally are not repeated. addPost,
 * removePost and updatePost edit the current list without a reload.
 */
package app.feed

import app.model2.LoadState
import app.model2.Post
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield

class GeofencePostsLoader(
    private val sdk: GeofencePostsFetcher,
    private val geofenceId: String,
) : GeofencePosts {
    private val loadState = MutableStateFlow(LoadState.Idle)
    private val _posts = MutableStateFlow<PostList>(PostList())
    /**
     * Keep a set of post ids that have already been loaded so that we don't add duplicates
     */
    private val loadedPostIds = mutableSetOf<String>()


    override val posts: StateFlow<PostList> = _posts
    override val state: StateFlow<LoadState> = loadState

    private var loadJob: Job? = null
    private val scope = CoroutineScope(Dispatchers.Default)
    /**
     * Page most recently requested; rolled back when a later page fails.
     */
    private var pageIndex = 0

    override fun refresh() {
        reset()
        loadJob = scope.launch { fetchPage() }
    }

    override fun loadNextPage() {
        // Advanced first so the new job requests the following page.
        pageIndex++
        cancelLoad()
        loadJob = scope.launch { fetchPage() }
    }

    private suspend fun fetchPage() {
        // Loading for the first page, LoadingNext for later ones.
        loadState.value = if (pageIndex == 0) LoadState.Loading else LoadState.LoadingNext
        try {
            // Yield points let a cancelled job stop before the request and before its results are
            // applied.
            yield()
            val result = sdk.fetchPosts(pageIndex)
            yield()
            // An empty page means no further pages, so the state becomes Finished.
            if (result.posts.isEmpty())
                loadState.value = LoadState.Finished
            else
                loadState.value = LoadState.Success
            // filter previously loaded posts
            val filteredList = synchronized(loadedPostIds) {
                // Filtering and recording ids share one lock so addPost cannot interleave and
                // cause a duplicate.
                result.posts.filter { !loadedPostIds.contains(it.id) }
                    // add filtered posts to the list
                    .also { list -> loadedPostIds.addAll(list.map { it.id }) }
            }
            val newList =
                if (pageIndex == 0) filteredList else _posts.value.posts + filteredList
            _posts.value =PostList(newList)
        } catch (e: Exception) {
            // Cancellation leaves loadState unchanged.
            if (e is CancellationException) {
                // Request was canceled, do nothing
            } else {
                loadState.value = LoadState.Failure
            }
            // Example: page 3 fails, index drops to 2, so the next loadNextPage retries page 3.
            if (pageIndex > 0) pageIndex--
        }
    }

    override fun cancelLoad() {
        loadJob?.cancel()
    }

    fun addPost(post: Post) {
        // Posts for other geofences are ignored.
        if (post.geofenceId == geofenceId) {
            val newList = _posts.value.posts.toMutableList()
            newList.add(0, post)
            // Recording the id keeps a later page from adding this post again.
            synchronized(loadedPostIds) { loadedPostIds.add(post.id) }
            _posts.value = _posts.value.copy(posts = newList)
        }
    }

    fun removePost(postId: String) {
        val newList = _posts.value.posts.toMutableList()
        // Emits only if something matched; the id stays in loadedPostIds, so later pages will not
        // bring the post back.
        val wasRemoved = newList.removeAll { it.id == postId }
        if (wasRemoved) {
            _posts.value = _posts.value.copy(posts = newList)
        }
    }

    /**
     * Leaves the current posts in place; the next page-0 fetch replaces them.
     */
    fun reset() {
        cancelLoad()
        pageIndex = 0
        synchronized(loadedPostIds) { loadedPostIds.clear() }
        loadState.value = LoadState.Idle
    }

    fun updatePost(post: Post) {
        val newList = _posts.value.posts.toMutableList()
        val index = newList.indexOfFirst { it.id == post.id }
        // Unknown ids are ignored rather than inserted.
        if (index != -1) {
            newList[index] = post
            _posts.update { it.copy(posts = newList) }
        }
    }
}
