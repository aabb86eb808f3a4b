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
    override val stateFlow: StateFlow<GroupChatAddMembersViewState>
        get() = MutableStateFlow(
            GroupChatAddMembersViewState(groupChatState = DataState.Data(MockData.groupChat))
        )

    override fun onSearchTermChange(searchTerm: String) {
    }

    override fun onUserClick(user: Pleb) {
    }

    override fun onSave() {
    }

    override fun onCreateGroup() {
    }

    /**
     * Both dismiss handlers are interface members, and both are ignored here.
     */
    override fun onErrorDismiss() {
    }

    override fun onBack() {
    }

    override fun onDismissError() {
    }
}
