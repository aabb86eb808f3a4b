/*
 * Immutable state for the post editor screen, replaced through copies rather than changed in
 * place.
 */
package app.createpost

import android.net.Uri
import app.model2.Post
import app.ui.common.ViewState

data class CreatePostState(
    val post: Post? = null,
    val avatar: String? = null,
    val textContent : String = "",
    val pictures : List<Uri> = emptyList(),
    val showPictureSourceAlert: Boolean = false,
    val isLoading : Boolean = false,
) : ViewState {
    /**
     * Set once when each instance is built, so every copy recomputes it; whitespace-only text
     * gives false.
     */
    val canPost = textContent.isNotBlank()
}
