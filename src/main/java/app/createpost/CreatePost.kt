/*
 * Builds the post editor as a pure view of CreatePostViewModel's state: the text field, the
 * character counter, the picture row and the Post button all read that state, and every edit goes
 * back through a view-model call. The view model is created by Hilt's assisted factory from
 * geofenceId and postId. Pictures reach the view model as uris, whether picked from the gallery or
 * captured by the camera and first written to the cache by saveToCache. The picture-source alert
 * is a state flag that the user's choice clears, and posting is a suspend call run in a scope tied
 * to this composition.
 */
package app.createpost

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import app.ui.common.PictureSourceAlert
import coil3.compose.AsyncImage
import kotlinx.coroutines.launch
import java.io.File
import java.util.UUID

/**
 * Writes a post in the local feed of [geofenceId], or edits the post [postId] when it is given:
 * text up to the view model's maximum length and pictures from the gallery or the camera. "Post"
 * sends it and goes back; the close button goes back without sending.
 */
@Composable
fun CreatePost(
    geofenceId: String,
    postId: String?,
    navigateBack: () -> Unit,
    viewModel: CreatePostViewModel = hiltViewModel<CreatePostViewModel, CreatePostViewModel.Factory>(
        creationCallback = { factory -> factory.create(geofenceId, postId) }
    ),
) {
    val state by viewModel.state.collectAsState()
    val context = LocalContext.current
    // This scope is tied to the composition: if the screen leaves, a running submitPost is
    // cancelled with it.
    val scope = rememberCoroutineScope()

    // A null uri means the user left the picker without choosing.
    val pickImageLauncher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
        uri?.let(viewModel::addPicture)
    }
    // The camera hands back a bitmap, kept as a file in the cache so it is added like a picked one.
    val takePictureLauncher = rememberLauncherForActivityResult(ActivityResultContracts.TakePicturePreview()) { bitmap: Bitmap? ->
        bitmap?.let { viewModel.addPicture(saveToCache(context, it)) }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            IconButton(onClick = navigateBack) {
                Icon(Icons.Filled.Close, contentDescription = null)
            }
            CreatePostTopBarSingletons.TopBarIconLambda()
            // While state.isLoading is set, the spinner replaces the Post button, so no second
            // submit can start. Otherwise the button is enabled only when state.canPost is true.
            if (state.isLoading) {
                CircularProgressIndicator(modifier = Modifier.size(32.dp))
            } else {
                // runCatching catches any Throwable from submitPost, so navigateBack is called
                // only after submitPost returns normally.
                Button(
                    onClick = {
                        scope.launch {
                            // A failed post keeps the screen open with its text.
                            runCatching { viewModel.submitPost(context) }.onSuccess { navigateBack() }
                        }
                    },
                    enabled = state.canPost,
                    shape = RoundedCornerShape(50),
                    content = CreatePostTopBarSingletons.ButtonLambda,
                )
            }
        }

        Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            AsyncImage(
                model = state.avatar,
                contentDescription = null,
                modifier = Modifier
                    .size(40.dp)
                    .clip(CircleShape),
                contentScale = ContentScale.Crop,
            )
            // The field shows state.textContent, not a copy of its own, so each keystroke appears
            // only once setTextContent has written it back into the state.
            TextField(
                value = state.textContent,
                onValueChange = viewModel::setTextContent,
                modifier = Modifier.fillMaxWidth(),
                placeholder = { Text("What's happening around you?") },
                minLines = 4,
            )
        }
        // String.length counts UTF-16 units, so an emoji outside the basic plane adds 2 to the
        // shown count.
        Text(
            text = "${state.textContent.length}/${viewModel.maxLength}",
            modifier = Modifier.align(Alignment.End),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            fontSize = 12.sp,
        )

        LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // removePicture gets the picture's position, not an identity. After a removal, the
            // later pictures move down one place and recompose with their new indices; for
            // example, removing index 0 of three turns the former index 2 into index 1.
            itemsIndexed(state.pictures) { index, picture ->
                Box(contentAlignment = Alignment.TopEnd) {
                    AsyncImage(
                        model = picture,
                        contentDescription = null,
                        modifier = Modifier
                            .size(96.dp)
                            .clip(RoundedCornerShape(8.dp)),
                        contentScale = ContentScale.Crop,
                    )
                    IconButton(onClick = { viewModel.removePicture(index) }) {
                        Icon(Icons.Filled.Close, contentDescription = null)
                    }
                }
            }
            // The add tile is always the last item, after every picture. It opens the
            // picture-source alert rather than a picker directly.
            item {
                IconButton(
                    onClick = { viewModel.showPictureSourceAlert() },
                    modifier = Modifier
                        .size(96.dp)
                        .background(MaterialTheme.colorScheme.surfaceVariant, RoundedCornerShape(8.dp)),
                ) {
                    Icon(Icons.Filled.Add, contentDescription = null)
                }
            }
        }
    }

    // Each choice dismisses the alert before its activity starts, so it is not showing on return.
    if (state.showPictureSourceAlert) {
        // Camera, gallery, remove (not offered: pictures are removed from the row), dismiss.
        PictureSourceAlert(
            false,
            {
                viewModel.dismissPictureSourceAlert()
                // TakePicturePreview takes no input, hence null. It returns a small preview
                // bitmap, not a full-size photo.
                takePictureLauncher.launch(null)
            },
            {
                viewModel.dismissPictureSourceAlert()
                pickImageLauncher.launch("image/*")
            },
            {},
            viewModel::dismissPictureSourceAlert,
        )
    }
}

/** Writes [bitmap] to a new JPEG file in the cache and returns its uri. */
private fun saveToCache(context: Context, bitmap: Bitmap): Uri {
    // A random UUID name gives each capture its own file, so a second photo does not overwrite the
    // first while the post still refers to it.
    val file = File(context.cacheDir, "${UUID.randomUUID()}.jpg")
    // The bitmap is written as JPEG at quality 90, and use closes the stream even if compress
    // throws.
    file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
    // Returns a file: uri, which is passed to addPicture just like the uris from the gallery.
    return Uri.fromFile(file)
}
