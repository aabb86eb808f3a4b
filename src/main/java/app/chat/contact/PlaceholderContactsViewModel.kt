package app.chat.contact

import app.model2.MockData
import app.model2.Pleb
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Serves ten copies of MockData's sample member (getMeetupEvent) and ignores every event, so its state never changes.
 */
class PlaceholderContactsViewModel : ContactsViewModel {

    override fun loadContacts(): StateFlow<ContactsUiState> {
        return MutableStateFlow(
            ContactsUiState(contacts = List(10) { MockData.getMeetupEvent() })
        )
    }
    override fun onSearchTermChanged(searchTerm: String) {}
    override fun onLoadMore() {}
    override fun onContactClicked(user: Pleb) {}
    override fun onCreateGroupChat(){}
    override fun onRetry(){}
}
