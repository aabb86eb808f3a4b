/*
 * GroupChatDetailsContent calls these from its buttons, sheet, dialogs and one-shot navigation.
 * The method names do not say which control calls a method; the wiring in GroupChatDetailsContent
 * decides that.
 */
package app.groupchat

import android.content.Context
import android.net.Uri
import app.model2.Pleb

/**
 * The actions of the group chat details screen, as GroupChatDetailsPresenter handles them.
 */
interface GroupChatDetailsActions {
    fun onDismissDialog()
    fun onUserSelected(user: Pleb)
    fun onChannelLoaded()
    fun onRemoveMemberRequested()
    fun onLeaveRequested()
    fun onClearOwnerRequested()
    fun onRemoveMemberClicked()
    fun onBlockRequested()
    fun onImageRequested()
    fun onMuteRequested()
    fun onErrorDismissed()
    fun onAddMemberClicked()
    /**
     * GroupChatDetailsContent calls this only with a non-null uri from its image picker, passing
     * the composition's Context.
     */
    fun onImagePicked(context: Context, uri: Uri)
    fun onJoinRequested()
    fun onShareRequested()
    fun onUserActionSelected(user: Pleb)
    fun onExitRequested()
    fun onUnmuteRequested()
    fun onBlockUserRequested()
    fun onMemberInvite(user: Pleb)
    fun onAdminRequested()
    fun onUserOptionSelected(user: Pleb)
    fun onRefreshRequested()
    fun onStartRequested()
    fun onReportRequested()
}
