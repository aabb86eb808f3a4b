package app.search

import androidx.lifecycle.ViewModel
import app.analytics.TrackerDispatcher
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * The search view model that the app component binds (built with the tracker alone). No screen in
 * the tree reads it; the Search tab runs on [app.search.ui.SearchViewModel].
 */
@HiltViewModel
class SearchPresenter @Inject constructor(
    private val tracking: TrackerDispatcher
) : ViewModel()
