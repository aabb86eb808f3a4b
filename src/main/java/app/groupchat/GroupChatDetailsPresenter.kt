/*
 * Drives the group chat details screen. It builds a controller for the chat's channel and mirrors
 * that controller's DataState into the view state through ChannelStateCollector. Each UI callback
 * either applies a plain state copy or starts a coroutine that calls the controller and then
 * dispatches an analytics event. The state copies set or clear dialog flags, selected members and
 * navigation targets. Controller calls can remove a member, make an admin, delete, leave or update
 * the image, and any failure turns on showErrorDialog. Most flags come in set/clear pairs, so a
 * flag stays set until its matching callback runs.
 */
package app.groupchat

import android.content.Context
import android.net.Uri
import androidx.lifecycle.viewModelScope
import app.analytics.TrackerDispatcher
import app.analytics2.ConnectWithMemberEvent
import app.analytics2.DeleteGroupChatEvent
import app.analytics2.IxviTroEvent
import app.analytics2.MakeGroupChatAdminEvent
import app.analytics2.LeaveChatEvent
import app.analytics2.RemoveGroupChatMemberEvent
import app.analytics2.ShareGroupChatInviteLinkEvent
import app.billing.DeepLinkHandler
import app.display.channelKind
import app.display.loadBitmap
import app.display.scaleToMax
import app.display.toJpegBytes
import app.feed.DataState
import app.feed.GroupChatController
import app.labels.ScreenName
import app.model2.Attachment2
import app.model2.GroupChat
import app.model2.Pleb
import app.model2.RelationState
import app.repository.ChatRepository
import app.ui.common.ReducerViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The initial view state is built from groupChatFlow.channel, which must be non-null when Hilt
 * creates this presenter, since the !! throws otherwise. The channelId and channel kind used below
 * are read from that state.
 */
@HiltViewModel
class GroupChatDetailsPresenter @Inject constructor(
    private val sdk: ChatRepository,
    private val deepLinkManager: DeepLinkHandler,
    private val groupChatFlow: GroupChatFlow,
    private val tracking: TrackerDispatcher,
) : ReducerViewModel<GroupChatDetailsViewState>(GroupChatDetailsViewState(channel = groupChatFlow.channel!!)), GroupChatDetailsActions {

    /**
     * Holds the invite link once it has been created, so later share requests reuse it without
     * calling deepLinkManager again. It lives only as long as this presenter.
     */
    private var uploadedImageUrl: String? = null

    // Repository bound to the channel of this group chat.
    private val chatController: GroupChatController =
        sdk.createGroupChatController(currentState.channelId, currentState.channel.channelKind().toWireType())

    /**
     * The collector is launched first and start() is called last. groupChatFlow.repository is set
     * to this same controller, which onImagePicked later reads back.
     */
    init {
        viewModelScope.launch {
            // Collection runs until viewModelScope is cancelled, and each emission replaces the
            // state field.
            chatController.state.collect(ChannelStateCollector(presenter = this@GroupChatDetailsPresenter))
        }
        groupChatFlow.repository = chatController
        chatController.start()
    }

    /**
     * Sets requiresLeaveGroupChatConfirmation, which onMuteRequested clears.
     */
    override fun onDismissDialog() {
        reduce { setLoadingFlag(this) }
    }

    override fun onUserSelected(user: Pleb) {
        reduce { withOwner(user, this) }
    }

    /**
     * Sets navigateToIxviTro only when the channel holds loaded data; in any other state the call
     * does nothing.
     */
    override fun onChannelLoaded() {
        if (currentState.state is DataState.Data<*>) {
            reduce { setErrorShown(this) }
        }
    }

    /**
     * Removes the member held in userToRemove; when none is selected, nothing happens.
     */
    override fun onRemoveMemberRequested() {
        currentState.userToRemove?.let { member ->
            viewModelScope.launch {
                // The member was captured above, so clearing userToRemove first closes the
                // selection at once while the removal still targets that member.
                onClearOwnerRequested()
                try {
                    chatController.removeMember(member.id)
                    tracking.dispatch(RemoveGroupChatMemberEvent.INSTANCE)
                } catch (ex: Exception) {
                    reduce { copy(showErrorDialog = true) }
                }
            }
        }
    }

    /**
     * Deletes the chat through the controller. On success it clears the delete confirmation and
     * sets popToRoot; on failure it shows the error dialog.
     */
    override fun onLeaveRequested() {
        viewModelScope.launch {
            try {
                chatController.delete()
                tracking.dispatch(DeleteGroupChatEvent(ScreenName.GroupChatDetails))
                reduce { copy(popToRoot = true, requiresDeleteGroupChatConfirmation = false) }
            } catch (ex: Exception) {
                reduce { copy(showErrorDialog = true) }
            }
        }
    }

    /**
     * Also called from onRemoveMemberRequested before the removal starts.
     */
    override fun onClearOwnerRequested() {
        if (currentState.userToRemove != null) {
            reduce { clearOwner(this) }
        }
    }

    /**
     * Makes the member held in userToMakeAdmin an admin, first clearing that selection through
     * onRefreshRequested. The member was captured beforehand, so the request still targets them,
     * and a failure shows the error dialog and skips the analytics event.
     */
    override fun onRemoveMemberClicked() {
        currentState.userToMakeAdmin?.let { member ->
            viewModelScope.launch {
                onRefreshRequested()
                try {
                    chatController.makeAdmin(member.id)
                    tracking.dispatch(MakeGroupChatAdminEvent.INSTANCE)
                } catch (ex: Exception) {
                    reduce { copy(showErrorDialog = true) }
                }
            }
        }
    }

    /**
     * Clears navigateToIxviTro, which onChannelLoaded sets.
     */
    override fun onBlockRequested() {
        reduce { clearErrorFlag(this) }
    }

    /**
     * A cached link goes into shareLink straight away; otherwise, when data is loaded, a deep link
     * is created in a coroutine. Without loaded data the method returns before the analytics
     * event. In both other paths the event is sent at once, before any new link exists.
     */
    override fun onImageRequested() {
        val existingUrl = uploadedImageUrl
        if (existingUrl != null) {
            reduce { withImageUrl(existingUrl, this) }
        } else {
            val data = currentState.state as? DataState.Data<GroupChat> ?: return
            val chat = data.data
            viewModelScope.launch {
                try {
                    // For a chat with id abc the slug is group-chat/abc?join=true, and the same
                    // id, kind and join flag are also passed as separate parameters.
                    val channel = "group-chat/${chat.id}?join=true"
                    val url = deepLinkManager.createLink(
                        slug = channel,
                        title = chat.name,
                        imageUrl = chat.image,
                        delinkedParams = mapOf(
                            "id" to chat.id,
                            "kind" to "group-chat",
                            "join" to "true",
                        ),
                    )
                    // The link is cached only after a successful call, so a failure leaves
                    // shareLink and the cache untouched and a later request tries again. The
                    // exception is swallowed without showing a dialog.
                    reduce { withJoinLink(url, this) }
                    uploadedImageUrl = url
                } catch (_: Exception) {
                }
            }
        }
        tracking.dispatch(ShareGroupChatInviteLinkEvent(ScreenName.GroupChatDetails))
    }

    /**
     * Clears requiresLeaveGroupChatConfirmation, set by onDismissDialog.
     */
    override fun onMuteRequested() {
        reduce { clearLoadingFlag(this) }
    }

    /**
     * Hides the picture source alert that onAddMemberClicked shows.
     */
    override fun onErrorDismissed() {
        reduce { clearBusyFlag(this) }
    }

    override fun onAddMemberClicked() {
        reduce { setBusyFlag(this) }
    }

    /**
     * Sets saving for the whole upload; the finally block resets it whether the update succeeds,
     * fails or is skipped.
     */
    override fun onImagePicked(context: Context, uri: Uri) {
        viewModelScope.launch {
            reduce { copy(saving = true) }
            try {
                // If no repository is set on groupChatFlow the update is skipped, yet the
                // analytics event is still sent.
                groupChatFlow.repository?.let { repo ->
                    val image = loadImageAttachment(context, uri)
                    // Only the image argument is non-null; null is passed for the other three.
                    repo.update(null, null, image, null)
                }
                tracking.dispatch(IxviTroEvent(ScreenName.GroupChatDetails))
            } catch (ex: Exception) {
                reduce { copy(showErrorDialog = true) }
            } finally {
                reduce { copy(saving = false) }
            }
        }
    }

    /**
     * Clears navigateToChatWithChannelId, which onUserActionSelected sets.
     */
    override fun onJoinRequested() {
        reduce { clearProgress(this) }
    }

    override fun onShareRequested() {
        reduce { clearAllFlags(this) }
    }

    /**
     * An established connection or a received request both navigate to the chat whose id the
     * status carries. A declined one logs a connect event and opens the connection flow for the
     * user, and any other state is ignored.
     */
    override fun onUserActionSelected(user: Pleb) {
        when (val status = user.connection) {
            is RelationState.Established -> {
                reduce { reduceFlowStatusA(status, this) }
            }

            is RelationState.RequestReceived -> {
                reduce { reduceFlowStatusB(status, this) }
            }

            is RelationState.Declined -> {
                tracking.dispatch(ConnectWithMemberEvent(ScreenName.GroupChatMemberList, user.id))
                reduce { withSelectedUser(user, this) }
            }

            else -> {}
        }
    }

    /**
     * Sets requiresDeleteGroupChatConfirmation, which onShareRequested clears.
     */
    override fun onExitRequested() {
        reduce { setDialogShown(this) }
    }

    /**
     * Clears navigateToConnectionFlowWithUser, which a declined relation sets.
     */
    override fun onUnmuteRequested() {
        reduce { clearMemberFlag(this) }
    }

    /**
     * Hides the error dialog raised by any failed controller call.
     */
    override fun onBlockUserRequested() {
        reduce { resetTransientState(this) }
    }

    /**
     * Opens the member bottom sheet only in a group, and only for someone who is neither the
     * current user nor already an admin. Without loaded data it returns early.
     */
    override fun onMemberInvite(user: Pleb) {
        val data = currentState.state as? DataState.Data<GroupChat> ?: return
        if (currentState.isGroup && !user.isCurrentUser && !data.data.admins.contains(user.id)) {
            reduce { withPendingUser(user, this) }
        }
    }

    /**
     * Leaves the chat through the controller, as opposed to onLeaveRequested, which deletes it. On
     * success it clears the leave confirmation and sets popToRoot; on failure it shows the error
     * dialog.
     */
    override fun onAdminRequested() {
        viewModelScope.launch {
            try {
                chatController.leave()
                tracking.dispatch(LeaveChatEvent(ScreenName.GroupChatDetails))
                reduce { copy(popToRoot = true, requiresLeaveGroupChatConfirmation = false) }
            } catch (ex: Exception) {
                reduce { copy(showErrorDialog = true) }
            }
        }
    }

    /**
     * Stores the member that onRemoveMemberClicked will later make an admin.
     */
    override fun onUserOptionSelected(user: Pleb) {
        reduce { withUserDetails(user, this) }
    }

    /**
     * Clears userToMakeAdmin, and onRemoveMemberClicked calls it before the admin request.
     */
    override fun onRefreshRequested() {
        reduce { clearLeaveFlag(this) }
    }

    /**
     * Clears selectedMemberForBottomSheet, set by onMemberInvite.
     */
    override fun onStartRequested() {
        reduce { clearUserFlag(this) }
    }

    /**
     * Clears shareLink, so a later share request sets it again from the cache.
     */
    override fun onReportRequested() {
        reduce { resetDialogState(this) }
    }

    /**
     * The bitmap passes through scaleToMax(800) before JPEG encoding, and the attachment is typed
     * image/jpeg and named event-image.jpg.
     */
    private suspend fun loadImageAttachment(context: Context, uri: Uri) = withContext(Dispatchers.IO) {
        val bitmap = uri.loadBitmap(context).scaleToMax(800)
        Attachment2(bitmap.toJpegBytes(), "image/jpeg", "event-image.jpg")
    }

    /**
     * Both relation states map to the same navigation target, the id the status carries.
     */
    private fun reduceFlowStatusA(status: RelationState.Established, state: GroupChatDetailsViewState): GroupChatDetailsViewState {
        return state.copy(navigateToChatWithChannelId = status.id)
    }

    private fun reduceFlowStatusB(status: RelationState.RequestReceived, state: GroupChatDetailsViewState): GroupChatDetailsViewState {
        return state.copy(navigateToChatWithChannelId = status.id)
    }

    private fun withSelectedUser(user: Pleb, state: GroupChatDetailsViewState): GroupChatDetailsViewState {
        return state.copy(navigateToConnectionFlowWithUser = user)
    }

    /**
     * Resets only requiresDeleteGroupChatConfirmation.
     */
    private fun clearAllFlags(state: GroupChatDetailsViewState): GroupChatDetailsViewState {
        return state.copy(requiresDeleteGroupChatConfirmation = false)
    }

    private fun setDialogShown(state: GroupChatDetailsViewState): GroupChatDetailsViewState {
        return state.copy(requiresDeleteGroupChatConfirmation = true)
    }

    private fun setErrorShown(state: GroupChatDetailsViewState): GroupChatDetailsViewState {
        return state.copy(navigateToIxviTro = true)
    }

    private fun resetTransientState(state: GroupChatDetailsViewState): GroupChatDetailsViewState {
        return state.copy(showErrorDialog = false)
    }

    private fun resetDialogState(state: GroupChatDetailsViewState): GroupChatDetailsViewState {
        return state.copy(shareLink = null)
    }

    /**
     * withImageUrl and withJoinLink both write shareLink; the first takes the cached link, the
     * second a freshly created one.
     */
    private fun withImageUrl(url: String, state: GroupChatDetailsViewState): GroupChatDetailsViewState {
        return state.copy(shareLink = url)
    }

    private fun withJoinLink(link: String, state: GroupChatDetailsViewState): GroupChatDetailsViewState {
        return state.copy(shareLink = link)
    }

    private fun clearLoadingFlag(state: GroupChatDetailsViewState): GroupChatDetailsViewState {
        return state.copy(requiresLeaveGroupChatConfirmation = false)
    }

    private fun setLoadingFlag(state: GroupChatDetailsViewState): GroupChatDetailsViewState {
        return state.copy(requiresLeaveGroupChatConfirmation = true)
    }

    private fun clearLeaveFlag(state: GroupChatDetailsViewState): GroupChatDetailsViewState {
        return state.copy(userToMakeAdmin = null)
    }

    private fun withUserDetails(member: Pleb, state: GroupChatDetailsViewState): GroupChatDetailsViewState {
        return state.copy(userToMakeAdmin = member)
    }

    private fun clearUserFlag(state: GroupChatDetailsViewState): GroupChatDetailsViewState {
        return state.copy(selectedMemberForBottomSheet = null)
    }

    private fun withPendingUser(member: Pleb, state: GroupChatDetailsViewState): GroupChatDetailsViewState {
        return state.copy(selectedMemberForBottomSheet = member)
    }

    private fun clearProgress(state: GroupChatDetailsViewState): GroupChatDetailsViewState {
        return state.copy(navigateToChatWithChannelId = null)
    }

    private fun clearMemberFlag(state: GroupChatDetailsViewState): GroupChatDetailsViewState {
        return state.copy(navigateToConnectionFlowWithUser = null)
    }

    private fun clearErrorFlag(state: GroupChatDetailsViewState): GroupChatDetailsViewState {
        return state.copy(navigateToIxviTro = false)
    }

    /**
     * Shows the picture source alert; clearBusyFlag hides it.
     */
    private fun setBusyFlag(state: GroupChatDetailsViewState): GroupChatDetailsViewState {
        return state.copy(showPictureSourceAlert = true)
    }

    private fun clearBusyFlag(state: GroupChatDetailsViewState): GroupChatDetailsViewState {
        return state.copy(showPictureSourceAlert = false)
    }

    private fun withOwner(user: Pleb, state: GroupChatDetailsViewState): GroupChatDetailsViewState {
        return state.copy(userToRemove = user)
    }

    private fun clearOwner(state: GroupChatDetailsViewState): GroupChatDetailsViewState {
        return state.copy(userToRemove = null)
    }
}
