/*
 * Implements SearchListener with handlers that do nothing: every event method returns at once, and
 * getResultCount reports null for every category. SearchComposables passes an instance as the view
 * model of its searchScreen, where the state getter below supplies a default view state.
 */
package app.search.ui

import android.content.Context
import app.model2.EventPreview
import app.model2.Pleb
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class SearchScreenCallbacks : SearchListener {
    /**
     * Each read builds a new flow holding a default SearchViewState, and nothing ever writes to
     * it.
     */
    override val state: StateFlow<SearchViewState>
        get() = MutableStateFlow(SearchViewState())

    override fun onEventReceived(context: Context, event: EventPreview) {}

    override fun onSearchRetry() {}

    override fun onLoadMore() {}

    override fun onSearchTermChanged(searchTerm: String) {}

    override fun onClearLocation() {}

    override fun onUserSelected(user: Pleb) {}

    override fun onClearUser() {}

    override fun onCategoryChanged(category: SearchCategory) {}

    override fun onLocationPermissionRequested() {}

    override fun onRetry() {}

    /**
     * The nullable Long lets a listener report no count, and here that is the answer for each
     * category.
     */
    override fun getResultCount(category: SearchCategory): Long? = null
}
