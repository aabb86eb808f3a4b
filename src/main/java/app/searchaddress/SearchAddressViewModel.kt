/*
 * Holds the address search screen state and turns query edits into debounced autocomplete lookups
 * through the repository. Each edit stores the query, cancels the pending lookup and starts a new
 * one, so only the latest query writes suggestions. handleEvent resets the state for a mode and
 * stores the listener. It must run before a selection, which is forwarded to that listener.
 */
package app.searchaddress

import app.model2.NewAddress
import app.repository.ChatRepository
import app.ui.common.ReducerViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SearchAddressViewModel(
    val sdk: ChatRepository,
) : ReducerViewModel<SearchAddressViewState>(SearchAddressViewState()), SearchAddressView {
    private lateinit var external: SearchAddressListener
    private var searchJob: Job? = null

    override fun onLocationSelected(address: NewAddress) = external.onLocationSelected(address)

    override fun getState2() = state

    override fun onAddressQueryChanged(query: String) {
        reduce { it.withQuery(query) }
        searchAddresses(query)
    }

    override fun handleEvent(context: SearchAddressMode, external: SearchAddressListener) {
        reduce { it.withContext(context) }
        this.external = external
    }

    private fun searchAddresses(query: String) {
        searchJob?.cancel()
        // A blank query clears the suggestions without any lookup.
        if (currentState.query.isBlank()) {
            reduce { it.clearSuggestions() }
        } else {
            // A new edit within 500 ms cancels this job before any request is sent.
            searchJob = viewModelScope.launch {
                delay(timeMillis = 500) // Debounce by half a second

                // Old suggestions are cleared before the request, so they stay empty if it fails.
                reduce { it.clearAddresses() }

                try {
                    val addresses = sdk.autocompletePlaces(query)
                    reduce { it.withAddresses(addresses) }
                } catch (exception: Exception) {
                    // A failed search leaves the suggestions empty
                }
            }
        }
    }

    private fun SearchAddressViewState.clearAddresses() = copy(suggestedAddresses = emptyList())

    private fun SearchAddressViewState.withAddresses(addresses: List<NewAddress>) = copy(
        suggestedAddresses = addresses
    )

    private fun SearchAddressViewState.clearSuggestions() = copy(suggestedAddresses = emptyList())

    private fun SearchAddressViewState.withQuery(value: String) = copy(query = value)

    private fun SearchAddressViewState.withContext(context: SearchAddressMode) = copy(
        context = context, query = "", suggestedAddresses = emptyList()
    )
}
