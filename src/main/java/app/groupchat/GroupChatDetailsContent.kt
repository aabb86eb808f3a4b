/*
 * Draws the presenter's state as a header row, a scrolling list and a set of dialogs, and sends
 * every click either to the presenter or to a navigation callback. Apart from the image picker
 * launcher, the screen keeps no state of its own. Which sheet or dialog shows is decided by flags
 * and nullable fields in the presenter's state. The navigation block at the end runs on every
 * recomposition.
 */
package app.groupchat

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import app.chat.NavigateToConnectFlowData
import app.chat.NavigateToUserData
import app.chat.session.AppResourceIds
import app.display.shareLink
import app.feed.DataState
import app.labels.ScreenName
import app.model2.GroupChat

/**
 * The details of a group or event chat: its picture and name, the invite link and adding members
 * (group chats), its members with their actions, and leaving or deleting it. The owner of a group
 * chat may also edit it, change its picture, and make members admins or remove them. One-shot
 * navigation in the state is handed to the callbacks and then cleared.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun GroupChatDetailsContent(
    onBack: () -> Unit,
    onShowChatTitle: () -> Unit,
    onNavigateToUserData: (NavigateToUserData) -> Unit,
    onNavigateToConnectFlow: (NavigateToConnectFlowData) -> Unit,
    onNavigateToChannelMembers: (String) -> Unit,
    trackAddMembers: () -> Unit,
    trackIxviTro: () -> Unit,
    viewModel: GroupChatDetailsPresenter = hiltViewModel(),
) {
    val state by viewModel.state.collectAsState()
    val context = LocalContext.current
    // chat stays null until the state holds Data, i.e. while loading or after an error. Until then
    // the member list is empty and the Leave/Delete choice falls back to Leave.
    val chat = (state.state as? DataState.Data<GroupChat>)?.data
    // A cancelled pick returns a null uri, which is ignored.
    val pickImage = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri?.let { viewModel.onImagePicked(context, it) }
    }

    Column(modifier = Modifier.fillMaxSize()) {
        Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.fillMaxWidth()) {
            IconButton(onClick = onBack) {
                Icon(painter = painterResource(AppResourceIds.backIcon), contentDescription = "Back")
            }
            Text(
                text = state.channelName.orEmpty(),
                modifier = Modifier.weight(1f),
                fontSize = 17.sp,
                fontWeight = FontWeight.SemiBold,
                maxLines = 1,
            )
            // Only the owner sees the edit button, which calls onChannelLoaded.
            if (state.isCurrentUserOwner) {
                TextButton(onClick = viewModel::onChannelLoaded, content = GroupChatDetailsComposables.editButtonLambda)
            }
        }
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            item {
                Column(
                    modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                ) {
                    // The image shows progress while state.saving is set. Only the owner gets a
                    // click handler, onAddMemberClicked.
                    GroupChatDetailsImage(
                        imageUrl = state.channelImage.orEmpty(),
                        isLoading = state.saving,
                        onClick = if (state.isCurrentUserOwner) viewModel::onAddMemberClicked else null,
                    )
                    Text(text = state.channelName.orEmpty(), fontSize = 22.sp, fontWeight = FontWeight.SemiBold)
                }
            }
            if (state.isGroup) {
                // Once the chat has loaded, the count is its members.size, even when that is 0.
                // Before then it falls back to the channel's memberCount.
                item { GroupChatInviteButton(memberCount = chat?.members?.size ?: state.channel.memberCount, onClick = viewModel::onImageRequested) }
                // This button calls only the trackAddMembers callback, not the presenter.
                item { GroupChatAddMembersButton(onClick = trackAddMembers) }
            }
            // isAdmin is true only when the loaded chat's admins list holds the member's id. A
            // long click calls onMemberInvite.
            items(chat?.members.orEmpty()) { member ->
                GroupChatMember(
                    user = member,
                    isAdmin = chat?.admins?.contains(member.id) == true,
                    onUserClick = { onNavigateToUserData(NavigateToUserData(member.id, ScreenName.GroupChatMemberList)) },
                    onChatClick = { viewModel.onUserActionSelected(member) },
                    onLongClick = { viewModel.onMemberInvite(member) },
                )
            }
            item {
                // The owner of a group chat deletes it; everyone else leaves it.
                val me = chat?.members?.firstOrNull { it.isCurrentUser }?.id
                // Delete shows only when the current user is the sole admin of a group chat:
                // admins must equal exactly [me]. A chat with two admins, or an event chat, shows
                // Leave Chat. Here me != null also means chat is non-null.
                val deletes = state.isGroup && me != null && chat.admins == listOf(me)
                // The click and the label depend on the same flag: Delete calls onExitRequested
                // and Leave calls onDismissDialog.
                TextButton(
                    onClick = if (deletes) viewModel::onExitRequested else viewModel::onDismissDialog,
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    Text(
                        text = if (deletes) "Delete Group Chat" else "Leave Chat",
                        color = MaterialTheme.colorScheme.error,
                    )
                }
            }
        }
    }

    // The sheet shows while selectedMemberForBottomSheet is set; dismissing it calls
    // onStartRequested.
    state.selectedMemberForBottomSheet?.let { member ->
        ModalBottomSheet(onDismissRequest = viewModel::onStartRequested) {
            Column(modifier = Modifier.padding(start = 24.dp, end = 24.dp, bottom = 48.dp)) {
                // Each option first calls onStartRequested, the sheet's own dismiss handler, and
                // then its action for this member.
                TextButton(onClick = { viewModel.onStartRequested(); viewModel.onUserOptionSelected(member) }) {
                    Text("Make ${member.name} admin")
                }
                TextButton(onClick = { viewModel.onStartRequested(); viewModel.onUserSelected(member) }) {
                    Text("Remove ${member.name}", color = MaterialTheme.colorScheme.error)
                }
            }
        }
    }

    // Confirming first calls onErrorDismissed, then opens the picker for any image MIME type.
    if (state.showPictureSourceAlert) {
        AlertDialog(
            onDismissRequest = viewModel::onErrorDismissed,
            confirmButton = {
                TextButton(onClick = {
                    viewModel.onErrorDismissed()
                    pickImage.launch("image/*")
                }) { Text("Choose a picture") }
            },
            dismissButton = { TextButton(onClick = viewModel::onErrorDismissed) { Text("Cancel") } },
        )
    }
    // The admin confirmation shows while userToMakeAdmin is set: Yes calls onRemoveMemberClicked,
    // and Cancel or tapping outside calls onRefreshRequested.
    state.userToMakeAdmin?.let { member ->
        ConfirmationDialog(
            text = "Make ${member.name} an admin of this chat?",
            onConfirm = viewModel::onRemoveMemberClicked,
            onDismiss = viewModel::onRefreshRequested,
        )
    }
    // The removal confirmation: Yes calls onRemoveMemberRequested, and Cancel or tapping outside
    // calls onClearOwnerRequested.
    state.userToRemove?.let { member ->
        ConfirmationDialog(
            text = "Remove ${member.name} from this chat?",
            onConfirm = viewModel::onRemoveMemberRequested,
            onDismiss = viewModel::onClearOwnerRequested,
        )
    }
    // Leave calls onAdminRequested; Cancel and tapping outside both call onMuteRequested.
    if (state.requiresLeaveGroupChatConfirmation) {
        AlertDialog(
            onDismissRequest = viewModel::onMuteRequested,
            title = GroupChatDetailsComposables.warningTextLambda,
            text = GroupChatDetailsComposables.leaveDialogTextLambda,
            confirmButton = { TextButton(onClick = viewModel::onAdminRequested) { Text("Leave") } },
            dismissButton = { TextButton(onClick = viewModel::onMuteRequested) { Text("Cancel") } },
        )
    }
    // Delete calls onLeaveRequested; Cancel and tapping outside both call onShareRequested.
    if (state.requiresDeleteGroupChatConfirmation) {
        AlertDialog(
            onDismissRequest = viewModel::onShareRequested,
            title = GroupChatDetailsComposables.warningTextLambda,
            text = GroupChatDetailsComposables.deleteDialogTextLambda,
            confirmButton = { TextButton(onClick = viewModel::onLeaveRequested) { Text("Delete") } },
            dismissButton = { TextButton(onClick = viewModel::onShareRequested) { Text("Cancel") } },
        )
    }
    // The error dialog has only Ok, which calls onBlockUserRequested, the same as tapping outside.
    if (state.showErrorDialog) {
        AlertDialog(
            onDismissRequest = viewModel::onBlockUserRequested,
            title = GroupChatDetailsComposables.errorTextLambda,
            confirmButton = { TextButton(onClick = viewModel::onBlockUserRequested) { Text("Ok") } },
        )
    }

    // One-shot navigation: each value is handed on once and then cleared.
    if (state.popToRoot) {
        // popToRoot gets no presenter call here, so onShowChatTitle runs on each recomposition
        // while the flag stays true.
        onShowChatTitle()
    }
    // The callback gets the channel id first; onJoinRequested follows in the same pass.
    state.navigateToChatWithChannelId?.let {
        onNavigateToChannelMembers(it)
        viewModel.onJoinRequested()
    }
    // The connect flow is opened with the member list as its source screen, then onUnmuteRequested
    // is called.
    state.navigateToConnectionFlowWithUser?.let {
        onNavigateToConnectFlow(NavigateToConnectFlowData(it, ScreenName.GroupChatMemberList))
        viewModel.onUnmuteRequested()
    }
    // trackIxviTro runs before onBlockRequested.
    if (state.navigateToIxviTro) {
        trackIxviTro()
        viewModel.onBlockRequested()
    }
    // The share sheet uses this screen's Context; onReportRequested follows.
    state.shareLink?.let {
        shareLink(context, it)
        viewModel.onReportRequested()
    }
}

/**
 * Both Cancel and tapping outside call onDismiss, so only Yes reaches onConfirm.
 */
@Composable
private fun ConfirmationDialog(text: String, onConfirm: () -> Unit, onDismiss: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        text = { Text(text) },
        confirmButton = { TextButton(onClick = onConfirm) { Text("Yes") } },
        dismissButton = { TextButton(onClick = onDismiss) { Text("Cancel") } },
    )
}
