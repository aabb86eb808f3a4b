/*
 * Callback taking a NewAddress through its single method, onLocationSelected.
 */
package app.searchaddress;

import app.model2.NewAddress;

public interface SearchAddressListener {
    void onLocationSelected(NewAddress addr);
}
