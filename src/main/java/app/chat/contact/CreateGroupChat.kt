package app.chat.contact

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.model2.GroupChat
import app.ui.common.BackNavigationTopBar
import app.ui.common.PictureSourceAlert
import java.io.File
import java.util.UUID

/**
 * The last step of creating a group chat: its picture, name and visibility, with the members
 * chosen before (the current user first). Once the chat is created it is handed to [onCreated].
 */
@Composable
fun CreateGroupChat(
    onBack: () -> Unit,
    onCreated: (GroupChat) -> Unit,
    view: CreateGroupChatView = viewModel<CreateGroupChatPresenter>(),
) {
    val state by view.stateFlow.collectAsState()
    val context = LocalContext.current

    // A null uri means the user left the picker without choosing.
    val pickImageLauncher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
        uri?.let(view::setGroupChatImage)
    }
    // The camera hands back a bitmap, kept as a file in the cache so it is used like a picked one.
    val takePictureLauncher = rememberLauncherForActivityResult(ActivityResultContracts.TakePicturePreview()) { bitmap: Bitmap? ->
        bitmap?.let { view.setGroupChatImage(saveToCache(context, it)) }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background),
    ) {
        BackNavigationTopBar(title = "Create Group Chat", onBackClick = onBack)
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            CreateGroupChatInfo(
                uri = state.groupChatImage,
                groupChatName = state.groupChatName,
                onPictureClicked = view::startCreatingGroup,
                onGroupChatNameChanged = view::setGroupChatName,
            )
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(text = "Public", color = MaterialTheme.colorScheme.onBackground, fontSize = 17.sp)
                Switch(checked = state.public, onCheckedChange = view::setPublic)
            }
            CreateGroupChatSingletons.publicHint()
            Text(
                text = "${state.allParticipants.size} members",
                color = MaterialTheme.colorScheme.onBackground,
                fontSize = 15.sp,
            )
            LazyColumn(verticalArrangement = Arrangement.spacedBy(16.dp)) {
                items(state.allParticipants) { pleb ->
                    ContactRow(user = pleb)
                }
            }
        }
        if (state.creatingGroup) {
            CircularProgressIndicator(
                modifier = Modifier
                    .padding(16.dp)
                    .size(32.dp)
                    .align(Alignment.CenterHorizontally),
            )
        } else {
            Button(
                onClick = { view.createGroupChat(context) },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                enabled = state.groupChatName.isNotBlank(),
                contentPadding = PaddingValues(vertical = 16.dp),
                content = CreateGroupChatSingletons.createButton,
            )
        }
    }

    // Camera, gallery, remove (not offered: a picked picture is replaced, not removed), dismiss.
    // Each choice dismisses the sheet before its activity starts.
    if (state.showPictureSourceAlert) {
        PictureSourceAlert(
            false,
            {
                view.dismissPictureSourceAlert()
                takePictureLauncher.launch(null)
            },
            {
                view.dismissPictureSourceAlert()
                pickImageLauncher.launch("image/*")
            },
            {},
            view::dismissPictureSourceAlert,
        )
    }

    // Making a chat public asks first; makePublic turns it on.
    if (state.showPublicConfirmationAlert) {
        AlertDialog(
            onDismissRequest = view::dismissPublicConfirmationAlert,
            confirmButton = { TextButton(onClick = view::makePublic) { Text("Make public") } },
            dismissButton = { TextButton(onClick = view::dismissPublicConfirmationAlert) { Text("Cancel") } },
            text = { Text("Public group chats can be joined by anyone") },
        )
    }

    // The created chat is handed on once; resetState clears it so it is not handed on again.
    state.createdGroupChat?.let { groupChat ->
        onCreated(groupChat)
        view.resetState()
    }
}

/** Writes [bitmap] to a new JPEG file in the cache and returns its uri. */
private fun saveToCache(context: Context, bitmap: Bitmap): Uri {
    val file = File(context.cacheDir, "${UUID.randomUUID()}.jpg")
    file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
    return Uri.fromFile(file)
}
