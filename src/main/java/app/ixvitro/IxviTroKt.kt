/*
 * Draws a Compose screen for editing a group: its picture, its name and a public switch, with a
 * Save action in the top bar. Every shown value comes from the state flow of an IxviTroCallbacks
 * (by default the Hilt-provided IxviTroPresenter), and every user action goes back to it as a
 * call, so the only thing the screen keeps itself is the camera file path. A new picture comes
 * through the source alert, then either the gallery picker or a permission request followed by
 * launchCamera and the camera, and both routes end in setImageUri. Boolean flags in the state
 * decide which dialogs show and when the screen leaves.
 */
package app.ixvitro

import android.content.ActivityNotFoundException
import android.content.Context
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import app.R
import app.ui.common.AuthenticationTextField
import app.ui.common.BackNavigationTopBar
import app.ui.common.ChipText
import app.ui.common.AlertButton
import app.ui.common.PictureSourceAlert
import app.ui.common.applyAlertShadow
import java.io.File
import java.util.UUID
import app.ui.theme.AccentColor
import app.ui.theme.ProgressColor
import app.ui.theme.SwitchThumbColor
import app.display.toContentUri

@Composable
fun IxviTro(
    navigateBack: () -> Unit,
    callbacks: IxviTroCallbacks = hiltViewModel<IxviTroPresenter>(),
) {
    // collectAsState recomposes the screen on each new state value, and every branch below reads
    // this snapshot.
    val state by callbacks.state.collectAsState()
    // The context supplies the cache dir for camera files and is passed to toContentUri and save.
    val context = LocalContext.current
    // Remembered so the camera result reads the same file that launchCamera set. Until the first
    // capture, and again after each reported capture, it points at empty.jpg in the cache, which
    // launchCamera deletes.
    val imagePath = rememberSaveable { mutableStateOf(File(context.cacheDir, "empty.jpg")) }

    // Gallery image picker
    val pickImageLauncher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
        if (uri != null) {
            // GetContent gives null when the user backs out of the picker, so a cancel keeps the
            // current picture.
            callbacks.setImageUri(uri)
        }
    }

    // Camera picture, written to the file held in imagePath
    val takePictureLauncher = rememberLauncherForActivityResult(ActivityResultContracts.TakePicture()) { success: Boolean ->
        if (success) {
            // Only a successful capture is reported; on failure imagePath keeps the new random
            // file, which the next launchCamera deletes.
            callbacks.setImageUri(imagePath.value.toContentUri(context))
            imagePath.value = File(context.cacheDir, "empty.jpg")
        }
    }

    // Camera permission; once granted the camera is started with a fresh file
    val cameraPermissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted: Boolean ->
        launchCamera(imagePath, context, takePictureLauncher, granted)
    }

    // The outer column puts a 40dp gap between the header block, the name field and the switch
    // row.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background),
        verticalArrangement = Arrangement.spacedBy(40.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // While state.saving is true, a spinner takes the place of the Save button, so save
            // cannot be tapped again during a save.
            BackNavigationTopBar(
                title = "Edit Group",
                onBackClick = navigateBack,
                content = {
                    if (state.saving) {
                        Box(modifier = Modifier.padding(end = 16.dp)) {
                            CircularProgressIndicator(
                                modifier = Modifier
                                    .align(Alignment.Center)
                                    .size(32.dp),
                                color = ProgressColor,
                            )
                        }
                    } else {
                        TextButton(onClick = { callbacks.save(context) }) {
                            Text("Save")
                        }
                    }
                },
            )
            Box(contentAlignment = Alignment.BottomEnd) {
                // A picture picked in this screen (groupChatImageUri) is shown in preference to
                // the stored groupChatImageUrl. Tapping either the circle or the edit icon opens
                // the same source alert.
                ChipText(
                    state.groupChatImageUri ?: state.groupChatImageUrl,
                    Modifier
                        .size(120.dp)
                        .clip(CircleShape)
                        .clickable { callbacks.showPictureSourceAlert() }
                        .border(4.dp, AccentColor, CircleShape),
                    contentScale = ContentScale.Crop,
                )
                Image(
                    painter = painterResource(R.drawable.ic_edit),
                    contentDescription = null,
                    modifier = Modifier
                        .clip(CircleShape)
                        .clickable { callbacks.showPictureSourceAlert() },
                )
            }
        }
        // Each keystroke goes to setGroupChatName and comes back through state.groupChatName;
        // onDone does no work.
        AuthenticationTextField(
            title = "Group name",
            modifier = Modifier.padding(horizontal = 16.dp),
            value = state.groupChatName,
            keyboardType = KeyboardType.Text,
            imeAction = ImeAction.Done,
            onValueChange = callbacks::setGroupChatName,
            onDone = {},
            singleLine = true,
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                "Public",
                modifier = Modifier.padding(horizontal = 8.dp),
                color = MaterialTheme.colorScheme.onBackground,
                fontSize = 17.sp,
                fontWeight = FontWeight.Medium,
            )
            // The switch does not flip on its own. checked always mirrors state.public, and a tap
            // only passes the requested value to setPublicConfirmationVisible, so the knob moves
            // only once the presenter changes public.
            Switch(
                checked = state.public,
                onCheckedChange = { isPublic: Boolean -> callbacks.setPublicConfirmationVisible(isPublic) },
                colors = SwitchDefaults.colors(
                    checkedThumbColor = SwitchThumbColor,
                    checkedTrackColor = AccentColor,
                ),
            )
        }
    }

    if (state.showPictureSourceAlert) {
        // The first lambda hides the alert and asks for the camera permission, whose result goes
        // to launchCamera. The second hides it and opens the gallery for any image type. Both hide
        // the alert first, so it is gone while the other activity is in front.
        PictureSourceAlert(
            false,
            {
                callbacks.hidePictureSourceAlert()
                cameraPermissionLauncher.launch("android.permission.CAMERA")
            },
            {
                callbacks.hidePictureSourceAlert()
                pickImageLauncher.launch("image/*")
            },
            {},
            callbacks::hidePictureSourceAlert,
        )
    }
    // Leave the screen and report the navigation as handled
    if (state.navigateBack) {
        // This runs during composition. While state.navigateBack stays true, every recomposition calls
        // navigateBack again, so the presenter needs clearNavigateBack to clear it.
        navigateBack()
        callbacks.clearNavigateBack()
    }
    if (state.showErrorDialog) {
        // onDismissRequest is empty, so back or an outside tap keeps the error dialog open; only
        // Ok clears it, through hideErrorDialog.
        AlertDialog(
            onDismissRequest = {},
            confirmButton = {
                AlertButton("Ok", onClick = { callbacks.hideErrorDialog() })
            },
            modifier = Modifier.applyAlertShadow(),
            title = { Text("Error") },
            text = { Text("Something went wrong. Please try again.") },
        )
    }
    if (state.showPublicConfirmationAlert) {
        // Ok hands over to startSaving, while Cancel and an outside dismiss both call
        // hidePublicConfirmation.
        AlertDialog(
            onDismissRequest = { callbacks.hidePublicConfirmation() },
            confirmButton = {
                AlertButton("Ok", onClick = { callbacks.startSaving() })
            },
            modifier = Modifier.applyAlertShadow(),
            dismissButton = {
                AlertButton("Cancel", onClick = { callbacks.hidePublicConfirmation() })
            },
            text = { Text("Are you sure?") },
        )
    }
}

/**
 * Receives the permission result, and a denial does nothing. On a grant, the capture target is a
 * new random-named .jpg in the cache dir, shared with the camera app as a content Uri through
 * toContentUri. imagePath is set before the launch, so the TakePicture callback reads this file.
 */
private fun launchCamera(
    imagePath: MutableState<File>,
    context: Context,
    launcher: ManagedActivityResultLauncher<Uri, Boolean>,
    authorizationGranted: Boolean,
) {
    if (authorizationGranted) {
        // Drops the previous unreported capture before making a new one, so at most one such
        // file is tracked in the cache. Deleting a file that does not exist just returns false.
        imagePath.value.delete()
        val path = File(context.cacheDir, "${UUID.randomUUID()}.jpg")
        imagePath.value = path
        // If no app can take a picture, launch throws ActivityNotFoundException. It is swallowed,
        // the capture callback never runs, and the new path stays in imagePath until the next
        // launchCamera deletes it.
        try {
            launcher.launch(path.toContentUri(context))
        } catch (e: ActivityNotFoundException) {
            // no-op
        }
    }
}
