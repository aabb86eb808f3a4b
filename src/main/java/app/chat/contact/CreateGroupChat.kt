/*
 * Draws the group chat form entirely from the CreateGroupChatViewState in view.stateFlow and sends
 * every user action back to view as a method call, so the screen keeps no state of its own beyond
 * the image-picker launcher. The two dialogs and the hand-off of the created chat are not
 * navigation events but flags and fields of that state, read on each composition. By default the
 * view is a Hilt-provided CreateGroupChatPresenter, and any other CreateGroupChatView can be
 * passed in instead.
 */
package app.chat.contact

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
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import app.chat.session.AppResourceIds
import app.model2.GroupChat

/**
 * The last step of creating a group chat: its picture, name and visibility, the people in it, and
 * the Create button. Making a chat public asks for confirmation first. Once the chat exists it is
 * handed to [onCreated].
 */
@Composable
fun CreateGroupChat(
    onBack: () -> Unit,
    onCreated: (GroupChat) -> Unit,
    view: CreateGroupChatView = hiltViewModel<CreateGroupChatPresenter>(),
) {
    // Each new state emitted by the view recomposes the screen, and the flags read below decide
    // which dialog and which top-bar control appear.
    val state by view.stateFlow.collectAsState()
    val context = LocalContext.current
    val pickImage = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri?.let(view::setGroupChatImage)
    }

    Column(modifier = Modifier.fillMaxSize()) {
        Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.fillMaxWidth()) {
            IconButton(onClick = onBack) {
                Icon(painter = painterResource(AppResourceIds.backIcon), contentDescription = "Back")
            }
            Text(text = "New Group Chat", modifier = Modifier.weight(1f), fontSize = 17.sp)
            // While a creation runs, the spinner takes the Create button's place so it cannot be
            // tapped a second time. Otherwise the button is enabled only for a non-blank name, so
            // a name made only of spaces keeps it disabled.
            if (state.creatingGroup) {
                CircularProgressIndicator(modifier = Modifier.padding(end = 16.dp))
            } else {
                TextButton(
                    onClick = { view.createGroupChat(context) },
                    enabled = state.groupChatName.isNotBlank(),
                    content = CreateGroupChatSingletons.createButton,
                )
            }
        }
        // Tapping the picture calls startCreatingGroup. The picture-source dialog below appears
        // only while state.showPictureSourceAlert is set.
        CreateGroupChatInfo(
            uri = state.groupChatImage,
            groupChatName = state.groupChatName,
            modifier = Modifier.padding(horizontal = 16.dp),
            onPictureClicked = view::startCreatingGroup,
            onGroupChatNameChanged = view::setGroupChatName,
        )
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(modifier = Modifier.weight(1f)) {
                Text(text = "Public", fontSize = 17.sp)
                CreateGroupChatSingletons.publicHint()
            }
            // The switch shows state.public and only reports a flip to setPublic. The confirmation
            // dialog below shows whenever state.showPublicConfirmationAlert is set, and its
            // confirm button calls makePublic.
            Switch(checked = state.public, onCheckedChange = view::setPublic)
        }
        LazyColumn(
            modifier = Modifier.fillMaxSize().padding(top = 16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            items(state.allParticipants) { participant ->
                ContactRow(user = participant)
            }
        }
    }

    // Confirming closes the dialog before opening the system picker. Cancel and tapping outside
    // both only dismiss it.
    if (state.showPictureSourceAlert) {
        AlertDialog(
            onDismissRequest = view::dismissPictureSourceAlert,
            confirmButton = {
                TextButton(onClick = {
                    view.dismissPictureSourceAlert()
                    pickImage.launch("image/*")
                }) { Text("Choose a picture") }
            },
            dismissButton = { TextButton(onClick = view::dismissPictureSourceAlert) { Text("Cancel") } },
        )
    }
    if (state.showPublicConfirmationAlert) {
        AlertDialog(
            onDismissRequest = view::dismissPublicConfirmationAlert,
            text = { Text("Anyone will be able to find and join this group chat.") },
            confirmButton = { TextButton(onClick = view::makePublic) { Text("Make public") } },
            dismissButton = {
                TextButton(onClick = view::dismissPublicConfirmationAlert) {
                    Text("Cancel", color = MaterialTheme.colorScheme.error)
                }
            },
        )
    }

    // This runs during composition, so it fires on every recomposition while createdGroupChat is
    // non-null. resetState follows onCreated so the view can clear that field before the next
    // pass.
    state.createdGroupChat?.let {
        onCreated(it)
        view.resetState()
    }
}
