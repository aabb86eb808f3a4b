package app.feed

import app.model2.EventPreview
import app.model2.LoadState
import kotlinx.coroutines.flow.StateFlow

/**
 * A paged, searchable list of events; count is the server's total for the current search.
 */
interface SearchController2 {
    fun getState(): StateFlow<LoadState>

    fun getItems(): StateFlow<EventPreviewList>

    fun getCount(): StateFlow<Int?>

    fun reset()

    fun loadNext()

    fun cancel()

    fun search(query: String? = null)

    suspend fun searchAndWait(query: String?): List<EventPreview>

    suspend fun loadNextAndWait(): List<EventPreview>
}
