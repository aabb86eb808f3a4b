package app.search.ui

import android.content.Context
import app.model2.EventPreview
import app.model2.Pleb
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Every callback does nothing and ignores its arguments, so this listener never reacts to user
 * input or lifecycle events.
 */
class SearchScreenCallbacks : SearchListener {
    override fun onBack() {}

    override fun onSearch(searchTerm: String) {}

    override fun onClear() {}

    override fun onRefresh() {}

    override fun onLoadMore() {}

    override fun onCategorySelected(category: SearchCategory) {}

    override fun onUserSelected(user: Pleb) {}

    override fun onEvent(context: Context, event: EventPreview) {}

    override fun onResume() {}

    override fun onPause() {}

    /**
     * Returns null for every category.
     */
    override fun getCategoryId(category: SearchCategory): Long? = null

    /**
     * Each call builds a new flow holding a default SearchViewState, and nothing ever writes to
     * it.
     */
    override fun createState(): StateFlow<SearchViewState> =
        MutableStateFlow(SearchViewState())
}
