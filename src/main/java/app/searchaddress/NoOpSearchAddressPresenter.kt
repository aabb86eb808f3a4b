/*
 * Implements SearchAddressView with callbacks that ignore their input, and a state that is always
 * a default SearchAddressViewState.
 */
package app.searchaddress

import app.model2.NewAddress
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class NoOpSearchAddressPresenter : SearchAddressView {

    override fun onAddressQueryChanged(query: String) = Unit

    override fun onLocationSelected(address: NewAddress) = Unit

    /**
     * Each call builds a new flow, so every caller gets its own flow holding the default state.
     */
    override fun getState2(): StateFlow<SearchAddressViewState> {
        return MutableStateFlow(SearchAddressViewState())
    }

    override fun handleEvent(context: SearchAddressMode, external: SearchAddressListener) =
        Unit
}
