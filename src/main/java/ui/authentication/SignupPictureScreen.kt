/*
 * Renders the profile-picture step of signup and turns its taps into SignupPictureViewModel calls,
 * drawing everything from the collected picture view state. Taps on the picture, on the edit icon
 * or on Next without a picture call startPictureLoading, and the source alert shows only while the
 * state's showSourceAlert is true. From the alert, the camera path runs a permission request, then
 * a fresh cache file and TakePicture, then setPictureUri with that file's content Uri; the gallery
 * path runs GetContent, then setPictureUri. Next with a picture, or Skip, calls submit, and a
 * non-null navigateToEmailInput hands its AuthState to the caller before resetPicture.
 */
package ui.authentication

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Context
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.AuthState
import app.chat.session.AppResourceIds
import app.display.toContentUri
import app.ui.common.AuthenticationOutlineButton
import app.ui.common.AuthenticationTextButton
import app.ui.common.AuthenticationTopBar
import app.ui.common.PictureSourceAlert
import coil.compose.AsyncImage
import app.ui.theme.PrimaryTextColor as PrimaryText
import java.io.File
import java.util.UUID

@Composable
internal fun SignupPicture(
    viewModel: SignupPictureViewModel,
    onBackClick: () -> Unit,
    navigateToLoginWithEmail: (AuthState) -> Unit,
) {
    // Every new pictureViewState value recomposes the screen, so the labels, the image and the
    // alert all follow the view model.
    val viewState by viewModel.pictureViewState.collectAsState()
    val context = LocalContext.current
    // Holds the camera target file through recreation, because the TakePicture result arrives
    // later and must find the file it wrote; the initial cache file is replaced before any capture
    // starts.
    val photoFile = rememberSaveable { mutableStateOf(File(context.cacheDir, "empty.jpg")) }

    // GetContent hands back a Uri, or null when the picker is left without a choice.
    val pictureLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.GetContent(),
        onResult = { uri -> onPictureSelected(viewModel, uri) },
    )

    // TakePicture writes to the Uri it was launched with and reports only success or failure, so
    // the file itself must be remembered in photoFile.
    val cameraLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.TakePicture(),
        onResult = { success -> onCameraCaptured(photoFile, context, viewModel, success) },
    )

    // A granted result leads straight into the camera launch; a denied one does nothing and shows
    // no message.
    val permissionLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestPermission(),
        onResult = { granted -> launchCameraCapture(photoFile, context, cameraLauncher, granted) },
    )

    Box {

        val imageModifier = Modifier.fillMaxSize()
        Image(
            painter = painterResource(id = AppResourceIds.signupBackground),
            contentDescription = null,
            modifier = imageModifier,
            contentScale = ContentScale.Crop,
        )

        Column(
            verticalArrangement = Arrangement.spacedBy(20.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            AuthenticationTopBar(
                onBackClick = onBackClick,
                title = {},
            )

            // This spacer and the one at the end split the leftover height equally, which keeps
            // the content block vertically centred.
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
            )

            // The headline and the main button both switch on whether the state already has a
            // picture.
            Text(
                text = if (viewState.picture == null) "Add your profile picture" else "Nice picture!",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 30.dp),
                color = PrimaryText,
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            )

            Box(
                modifier = Modifier
                    .size(140.dp)
                    .align(Alignment.CenterHorizontally),
                contentAlignment = Alignment.TopEnd,
            ) {
                // A chosen picture loads asynchronously from its Uri, cropped into a circle with a
                // 3 dp border; without one, a static placeholder fills the same 140 dp box.
                if (viewState.picture != null) {
                    AsyncImage(
                        model = viewState.picture,
                        contentDescription = null,
                        modifier = Modifier
                            .fillMaxSize()
                            .clip(CircleShape)
                            .border(
                                width = 3.dp,
                                color = PrimaryText,
                                shape = CircleShape,
                            )
                            .clickable { onTakePictureClick(viewModel) },
                        contentScale = ContentScale.Crop,
                    )
                } else {
                    Image(
                        painter = painterResource(AppResourceIds.profilePicturePlaceholder),
                        contentDescription = null,
                        modifier = Modifier
                            .fillMaxSize()
                            .clip(CircleShape)
                            .clickable { onChooseFromGalleryClick(viewModel) },
                    )
                }

                // Drawn after the picture so it sits on top at the top-end corner; each of the
                // three tap targets leads to the same startPictureLoading call.
                Image(
                    painter = painterResource(id = AppResourceIds.editPictureIcon),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .clip(CircleShape)
                        .padding(top = 4.dp)
                        .clickable { onPreviewClick(viewModel) },
                )
            }

            Text(
                text = viewState.name,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 30.dp),
                color = PrimaryText,
                fontSize = 17.sp,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Center,
            )

            // Always enabled: with no picture it acts like tapping the placeholder, otherwise it
            // submits.
            AuthenticationOutlineButton(
                title = if (viewState.picture == null) "Add Picture" else "Next",
                enabled = true,
                modifier = Modifier.padding(horizontal = 30.dp),
                onClick = { onNextClick(viewModel, viewState) },
            )

            Text(
                text = "You can always change this later",
                modifier = Modifier
                    .alpha(0.5f)
                    .fillMaxWidth()
                    .padding(horizontal = 30.dp),
                color = PrimaryText,
                fontSize = 13.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center,
            )

            // Calls submit whether or not a picture is set, the same call Next makes once a
            // picture exists.
            AuthenticationTextButton(
                title = "Skip for now",
                modifier = Modifier.padding(horizontal = 30.dp),
                onClick = { onSkipClick(viewModel) },
            )

            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
            )
        }
    }

    // Remove is offered only when there is a picture to remove; dismissing the alert calls
    // cancelPicture.
    if (viewState.showSourceAlert) {
        PictureSourceAlert(
            canRemovePicture = viewState.picture != null,
            onTakePicture = { onCameraPermissionRequested(viewModel, permissionLauncher) },
            onFindPicture = { onGalleryRequested(viewModel, pictureLauncher) },
            onRemovePicture = viewModel::clearPictureState,
            onDismiss = viewModel::cancelPicture,
        )
    }

    // Runs during composition whenever the state carries an AuthState, so it repeats on every
    // recomposition in which the value is still non-null.
    viewState.navigateToEmailInput?.let { authState ->
        navigateToLoginWithEmail(authState)
        viewModel.resetPicture()
    }
}

private fun onTakePictureClick(viewModel: SignupPictureViewModel) {
    viewModel.startPictureLoading()
}

private fun onChooseFromGalleryClick(viewModel: SignupPictureViewModel) {
    viewModel.startPictureLoading()
}

private fun onPreviewClick(viewModel: SignupPictureViewModel) {
    viewModel.startPictureLoading()
}

/**
 * Expression body: both branches return Unit, so the result carries nothing.
 */
private fun onNextClick(
    viewModel: SignupPictureViewModel,
    viewState: SignupPictureViewState,
) = if (viewState.picture == null) viewModel.startPictureLoading() else viewModel.submit()

private fun onSkipClick(viewModel: SignupPictureViewModel) {
    viewModel.submit()
}

private fun onCameraPermissionRequested(
    viewModel: SignupPictureViewModel,
    permissionLauncher: ManagedActivityResultLauncher<String, Boolean>,
) {
    // Calls the same cancelPicture the alert uses as its dismiss handler, before the system
    // permission prompt opens.
    viewModel.cancelPicture()
    permissionLauncher.launch(Manifest.permission.CAMERA)
}

private fun onGalleryRequested(
    viewModel: SignupPictureViewModel,
    pictureLauncher: ManagedActivityResultLauncher<String, Uri?>,
) {
    viewModel.cancelPicture()
    // The MIME pattern lets the picker offer any image type.
    pictureLauncher.launch("image/*")
}

private fun onPictureSelected(
    viewModel: SignupPictureViewModel,
    uri: Uri?,
) {
    // A null Uri means nothing was picked, and the current picture stays as it was.
    if (uri != null) viewModel.setPictureUri(uri)
}

private fun onCameraCaptured(
    photoFile: MutableState<File>,
    context: Context,
    viewModel: SignupPictureViewModel,
    success: Boolean,
) {
    // On success the captured file becomes the picture through its content Uri; on failure that
    // file is deleted, so an aborted capture does not remain in the cache.
    if (success) viewModel.setPictureUri(photoFile.value.toContentUri(context)) else photoFile.value.delete()
}

private fun launchCameraCapture(
    photoFile: MutableState<File>,
    context: Context,
    cameraLauncher: ManagedActivityResultLauncher<Uri, Boolean>,
    granted: Boolean,
) {
    // The photoFile update happens before the launch, so the result callback reads the same file
    // the camera was told to write.
    if (granted) {
        // A random UUID name gives this capture its own file and Uri; the previous file is kept,
        // as it may back the current picture.
        photoFile.value = File(context.cacheDir, UUID.randomUUID().toString() + ".jpg")
        try {
            // The content Uri is what the camera app receives as its output target, rather than a
            // raw file path.
            cameraLauncher.launch(photoFile.value.toContentUri(context))
        } catch (e: ActivityNotFoundException) {
            // No camera app available; ignored
        }
    }
}
