/*
 * Immutable state of the address search screen: its mode, the current query text and the
 * autocomplete suggestions.
 */
package app.searchaddress

import app.model2.NewAddress
import app.ui.common.ViewState

data class SearchAddressViewState(
    val context: SearchAddressMode = SearchAddressMode.EventCreate,
    val query: String = "",
    val suggestedAddresses: List<NewAddress> = listOf()
) : ViewState
