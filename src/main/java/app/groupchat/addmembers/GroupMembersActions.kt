package app.groupchat.addmembers

import app.model2.Pleb
import kotlinx.coroutines.flow.StateFlow

/**
 * The actions of the screen that adds members to a group chat.
 */
interface GroupMembersActions {
    val state: StateFlow<GroupChatAddMembersViewState>

    /** Selects the user, or deselects them when already selected. */
    fun addMember(user: Pleb)

    /** Searches the current term again at once, or reloads the list when it is blank. */
    fun submitSearch()

    fun cancelSearch()

    fun loadNext()

    fun dismissDialog()

    fun onSearchTermChanged(searchTerm: String)

    /** Saves the chat's members together with the selected users. */
    fun syncMembers()

    fun clearError()
}
