package app.searchaddress;

import Sj.P_2;

import app.model2.NewAddress;

/**
 * Declares its own onLocationSelected with the same signature as SearchAddressListener's.
 */
public interface SearchAddressView {
    void handleEvent(SearchAddressMode mode, SearchAddressListener listener);
    void onQueryChanged(String query);
    void onLocationSelected(NewAddress addr);
    P_2 getState2();
}
