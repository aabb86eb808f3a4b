/*
 * Immutable state for a group chat's details screen. It pairs the Stream channel with the loading
 * state of its GroupChat record, plus single flags and optional users that drive navigation,
 * confirmations, sheets, saving and the error dialog. The name and image getters use the loaded
 * GroupChat once the state is Data, and fall back to the channel's own values before that.
 */
package app.groupchat

import app.chat.ChannelKind
import app.display.channelKind
import app.display.displayName
import app.display.imageUrl
import app.feed.DataState
import app.model2.GroupChat
import app.model2.Pleb
import app.ui.common.ViewState

import io.getstream.chat.android.models.Channel

data class GroupChatDetailsViewState(
    val channel: Channel,
    val state: DataState<GroupChat> = DataState.Empty,
    val popToRoot: Boolean = false,
    val navigateToChatWithChannelId: String? = null,
    val navigateToConnectionFlowWithUser: Pleb? = null,
    val showPictureSourceAlert: Boolean = false,
    val userToMakeAdmin: Pleb? = null,
    val userToRemove: Pleb? = null,
    val navigateToIxviTro: Boolean = false,
    val requiresDeleteGroupChatConfirmation: Boolean = false,
    val requiresLeaveGroupChatConfirmation: Boolean = false,
    val shareLink: String? = null,
    val selectedMemberForBottomSheet: Pleb? = null,
    val saving: Boolean = false,
    val showErrorDialog: Boolean = false,
) : ViewState {
    val channelId get() = channel.id

    val channelImage get() = if (state is DataState.Data) {
        state.data.image
    } else {
        channel.imageUrl()
    }

    val channelName get() = if (state is DataState.Data) {
        state.data.name
    } else {
        channel.displayName()
    }

    /**
     * This is true only when the state is Data and adminPermissionsEnabled is true. Empty, loading
     * or any other state gives false.
     */
    val isCurrentUserOwner get() = (state as? DataState.Data)?.data?.adminPermissionsEnabled == true

    /**
     * Both conditions must hold, so a member without admin permissions in a group channel gets
     * false.
     */
    val isGroup get() = isCurrentUserOwner && channel.channelKind() == ChannelKind.Group
}
