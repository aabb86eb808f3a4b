/*
 * No-op CreateGroupChatView: every action does nothing, and the state only ever holds
 * CreateGroupChatViewState defaults.
 */
package app.chat.contact

import android.content.Context
import android.net.Uri
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class EmptyCreateGroupChatView : CreateGroupChatView {
    /**
     * Each read builds a fresh MutableStateFlow, so separate reads return distinct flows that
     * never emit new values.
     */
    override val stateFlow: StateFlow<CreateGroupChatViewState> get() = MutableStateFlow(CreateGroupChatViewState())
    override fun setGroupChatName(groupChatName: String) {}
    override fun setGroupChatImage(uri: Uri) {}
    override fun dismissPictureSourceAlert() {}
    override fun setPublic(isPublic: Boolean) {}
    override fun dismissPublicConfirmationAlert() {}
    override fun startCreatingGroup() {}
    override fun createGroupChat(context: Context) {}
    override fun resetState() {}
    override fun makePublic() {}
}
