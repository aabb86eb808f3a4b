/*
 * Provides a do-nothing GroupChatDetailsActions together with a fixed view state built from mock
 * data, for use where a group chat details screen must render without live data. The state holds a
 * group-type Channel and a loaded DataState wrapping MockData's group chat. Because no callback
 * touches that state, the screen stays as first shown whatever is tapped.
 */
package app.groupchat

import app.model2.Pleb
import app.model2.MockData
import app.feed.DataState
import android.content.Context
import android.net.Uri
import io.getstream.chat.android.models.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class PreviewChatCallbacks : GroupChatDetailsActions {
    /**
     * Each call builds a new MutableStateFlow with a single value and returns it as a read-only
     * StateFlow. Nothing emits to it afterwards, and separate calls do not share one flow.
     */
    fun previewState(): StateFlow<GroupChatDetailsViewState> =
        MutableStateFlow(
            GroupChatDetailsViewState(
                Channel(type = "group"),
                state = DataState.Data(
                    MockData.getGroupChat()
                )
            ))
    /**
     * Every override here has an empty body, so interactions in a preview run and return without
     * any effect.
     */
    override fun onExitRequested()                        {}
    override fun onChannelLoaded()                         {}
    override fun onAddMemberClicked()                      {}
    override fun onAdminRequested()                         {}
    override fun onUnmuteRequested()              {}
    override fun onClearOwnerRequested()                          {}
    override fun onDismissDialog()                             {}
    override fun onLeaveRequested()                       {}
    override fun onRemoveMemberRequested()                       {}
    override fun onMuteRequested()                       {}
    override fun onUserSelected(user: Pleb)            {}
    override fun onUserOptionSelected(user: Pleb)          {}
    override fun onUserActionSelected(user: Pleb)              {}
    override fun onMemberInvite(user: Pleb)            {}
    override fun onImageRequested() {}
    override fun onJoinRequested() {}
    override fun onStartRequested() {}
    /**
     * The context and uri are ignored, so picking an image in a preview changes nothing.
     */
    override fun onImagePicked(context: Context, uri: Uri) {}
    override fun onRemoveMemberClicked() {}
    override fun onShareRequested() {}
    override fun onBlockRequested() {}
    override fun onRefreshRequested() {}
    override fun onErrorDismissed() {}
    override fun onBlockUserRequested() {}
    override fun onReportRequested() {}
}
