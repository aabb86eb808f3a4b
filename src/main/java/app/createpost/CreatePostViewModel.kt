/*
 * Drives the post editor through reduce, which replaces CreatePostState with modified copies. At
 * start it fills the text from an already cached post whose id matches postId, and it keeps the
 * avatar updated from the current user. UI calls edit the text and the picture list. submitPost
 * then either edits the existing post or turns each picture into a JPEG attachment and creates a
 * new post, with isLoading set for the whole call.
 */
package app.createpost

import android.content.Context
import android.net.Uri
import androidx.lifecycle.viewModelScope
import app.display.loadBitmap
import app.display.scaleToMax
import app.display.toJpegBytes
import app.feed.PostList
import app.model2.Attachment2
import app.model2.Pleb
import app.repository.ChatRepository
import app.ui.common.ReducerViewModel
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

class CreatePostViewModel @AssistedInject constructor(
    @Assisted private val geofenceId: String,
    @Assisted private val postId: String?,
    private val sdk: ChatRepository
) : ReducerViewModel<CreatePostState>(initialState = CreatePostState()) {
    private val stateHolder = sdk.getGeofencePosts(geofenceId)
    val maxLength = 300

    init {
        viewModelScope.launch {
            // Reads only the posts held in the geofence's holder at this moment; if none matches,
            // the text stays empty.
            postId?.let { threadId ->
                val originPost = stateHolder.posts.value.posts
                    .find { it.id == threadId }
                originPost?.let { thread -> reduce { copy(textContent = thread.textContent) } }
            }
        }
        viewModelScope.launch {
            // Null users are skipped, so the avatar keeps its last value.
            sdk.observeCurrentUser()
                .filterNotNull()
                .collect(::applyStatus)
        }
    }

    private fun applyStatus(status: Pleb) = reduce { copy(avatar = status.publicThumbnailURL) }

    suspend fun submitPost(context: Context) {
        reduce { copy(isLoading = true) }
        try {
            // A null thread, whether from a null postId or a null result from editPost, leads to
            // creating a new post with the same text.
            val thread = postId?.let { sdk.editPost(geofenceId, it, currentState.textContent) }
            if (thread == null) {
                // One picture that fails to load or compress aborts the whole post, and the
                // failure is passed on to the caller.
                val attachments = currentState.pictures.map { compressPicture(context, it) }
                sdk.createPost(geofenceId, currentState.textContent, attachments)
            }
        } finally {
            // Runs even when editing, compression or creation throws, so the screen never stays in
            // the loading state.
            reduce { copy(isLoading = false) }
        }
    }

    private fun compressPicture(context: Context, uri: Uri): Attachment2 {
        // Every picture is loaded, scaled with a limit of 1600 and encoded as JPEG under one fixed
        // name.
        val scaled = uri.loadBitmap(context).scaleToMax(1600)
        val bytes = scaled.toJpegBytes()
        return Attachment2(bytes, "image/jpeg", "post.jpg")
    }

    /**
     * Longer input is cut, not rejected: a 350-character paste keeps its first 300 characters.
     */
    fun setTextContent(value: String) = reduce { copy(textContent = value.take(maxLength)) }

    /**
     * removeAt throws for an index outside the list; the list is copied first so the previous
     * state is left as it was.
     */
    fun removePicture(index: Int) = reduce {
        val mutablePictures = pictures.toMutableList()
        mutablePictures.removeAt(index)
        copy(pictures = mutablePictures)
    }

    fun addPicture(uri: Uri) = reduce {
        val mutablePictures = pictures.toMutableList()
        mutablePictures.add(uri)
        copy(pictures = mutablePictures)
    }

    fun dismissPictureSourceAlert() = reduce {
        copy(showPictureSourceAlert = false)
    }

    fun showPictureSourceAlert() = reduce {
        copy(showPictureSourceAlert = true)
    }

    @AssistedFactory
    interface Factory {
        /**
         * A null postId starts a new post instead of editing one.
         */
        fun create(geofenceId: String, postId: String?): CreatePostViewModel
    }

}
