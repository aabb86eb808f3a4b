package app.groupchat.addmembers

import app.feed.DataState
import app.model2.MockData
import app.model2.Pleb
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Every action is a no-op, so the preview stays on its seeded state whatever the user taps or
 * types.
 */
class PreviewPresenter : GroupMembersActions {
    // A fresh flow on every access, seeded with mock group chat data
    override val state: StateFlow<GroupChatAddMembersViewState>
        get() = MutableStateFlow(
            GroupChatAddMembersViewState(groupChatState = DataState.Data(MockData.getGroupChat()))
        )

    override fun onSearchTermChanged(searchTerm: String) {
    }

    override fun addMember(user: Pleb) {
    }

    override fun syncMembers() {
    }

    override fun submitSearch() {
    }

    /**
     * The dismiss handlers are interface members, and they are ignored here.
     */
    override fun clearError() {
    }

    override fun dismissDialog() {
    }

    override fun cancelSearch() {
    }

    override fun loadNext() {
    }
}
