package app.search.ui

import android.content.Context
import app.model2.EventPreview
import app.model2.Pleb
import kotlinx.coroutines.flow.StateFlow

/**
 * What the Search screen reads and calls, so it runs on SearchViewModel or a no-op stand-in.
 */
interface SearchListener {
    val state: StateFlow<SearchViewState>

    fun onEventReceived(context: Context, event: EventPreview)

    fun onSearchRetry()

    fun onLoadMore()

    fun onSearchTermChanged(searchTerm: String)

    fun onClearLocation()

    fun onUserSelected(user: Pleb)

    fun onClearUser()

    fun onCategoryChanged(category: SearchCategory)

    fun onLocationPermissionRequested()

    fun onRetry()

    fun getResultCount(category: SearchCategory): Long?
}
