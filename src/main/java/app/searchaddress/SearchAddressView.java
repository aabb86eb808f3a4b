/*
 * Contract for mode handling with a listener, query changes, address selection and a StateFlow of
 * SearchAddressViewState.
 */
package app.searchaddress;

import kotlinx.coroutines.flow.StateFlow;

import app.model2.NewAddress;

public interface SearchAddressView {
    void handleEvent(SearchAddressMode mode, SearchAddressListener listener);
    void onAddressQueryChanged(String query);
    void onLocationSelected(NewAddress addr);
    StateFlow<SearchAddressViewState> getState2();
}
