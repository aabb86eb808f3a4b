/*
 * Immutable screen state for adding group members: the loaded chat, candidate and selected users,
 * load status and search term, and flags for saving, navigating back and showing the error dialog.
 */
package app.groupchat.addmembers

import app.feed.DataState
import app.model2.GroupChat
import app.model2.LoadState
import app.model2.Pleb
import app.ui.common.ViewState

data class GroupChatAddMembersViewState(
    val groupChatState: DataState<GroupChat> = DataState.Empty,
    val users: List<Pleb> = emptyList(),
    val selectedUsers: List<Pleb> = emptyList(),
    val state: LoadState = LoadState.Idle,
    val searchTerm: String = "",
    val saving: Boolean = false,
    val navigateBack: Boolean = false,
    val showErrorDialog: Boolean = false,
) : ViewState
