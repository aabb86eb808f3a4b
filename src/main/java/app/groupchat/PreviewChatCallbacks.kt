package app.groupchat

import app.model2.Pleb
import app.model2.MockData
import app.feed.DataState
import android.content.Context
import android.net.Uri
import io.getstream.chat.android.models.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * A callbacks set for previews. Every action is a no-op.
 */
class PreviewChatCallbacks : GroupChatCallbacks {
    /**
     * Each call builds a new flow holding one fixed state: a "group" channel with mock group chat
     * data. It never emits anything else.
     */
    override fun previewState(): StateFlow<GroupChatDetailsViewState> =
        MutableStateFlow(
            GroupChatDetailsViewState(
                Channel(type = "group"),
                ds = DataState.Data(
                    MockData.getGroupChat()
                )
            ))
    override fun onBackPress()                        {}
    override fun onMenuOpen()                         {}
    override fun onInviteClick()                      {}
    override fun onSettings()                         {}
    override fun onNotificationsToggle()              {}
    override fun onArchive()                          {}
    override fun onHide()                             {}
    override fun onLeaveGroup()                       {}
    override fun onDeleteChat()                       {}
    override fun onMuteToggle()                       {}
    override fun onMemberClick(user: Pleb)            {}
    override fun onUserLongClick(user: Pleb)          {}
    override fun onBlockUser(user: Pleb)              {}
    override fun onUnblockUser(user: Pleb)            {}
    override fun onAttachClick() {}
    override fun onReplyClick() {}
    override fun onSendMessage() {}
    override fun onFileOpen(context: Context, uri: Uri) {}
    override fun onClearHistory() {}
    override fun onCopy() {}
    override fun onPinClick() {}
    override fun onRefresh() {}
    override fun onPause() {}
    override fun onResume() {}
    override fun onSearchClick() {}
}
