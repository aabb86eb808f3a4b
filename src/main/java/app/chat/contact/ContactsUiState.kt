package app.chat.contact

import app.model2.LoadState
import app.model2.Pleb
import app.ui.common.ViewState

/**
 * The contact picker: the contacts found for searchTerm (all connections when it is blank), the
 * ones picked so far, and how far their loading has got.
 */
data class ContactsUiState(
    val contacts: List<Pleb> = emptyList(),
    val selectedContacts: List<Pleb> = emptyList(),
    val searchTerm: String = "",
    val loadState: LoadState = LoadState.Idle,
) : ViewState
