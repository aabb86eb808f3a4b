package app.chat.contact

import app.model2.Pleb
import kotlinx.coroutines.flow.StateFlow

/**
 * The actions of the contact picker that starts a group chat.
 */
interface ContactsViewModel {
    fun loadContacts(): StateFlow<ContactsUiState>

    fun onSearchTermChanged(searchTerm: String)

    fun onLoadMore()

    fun onContactClicked(user: Pleb)

    fun onCreateGroupChat()

    fun onRetry()
}
