package app.events.create

import android.net.Uri

/**
 * The event's picture: the url of the one it already has, or the uri of one just picked (only a
 * picked one is uploaded).
 */
data class ImageState(
    val url: String? = null,
    val uri: Uri? = null,
)
