package app.display

import android.content.Context
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import android.provider.MediaStore

/**
 * Loads a [Bitmap] from this content [Uri], using the appropriate API for the current SDK level.
 *
 * On API < 28 the legacy [MediaStore.Images.Media.getBitmap] path is used; on API >= 28 the
 * [ImageDecoder] path decodes the image in one step.
 *
 * @param context Android context used to resolve the [Uri] through the content resolver.
 * @return The decoded [Bitmap].
 */
fun Uri.loadBitmap(context: Context): Bitmap {
    // ImageDecoder exists only from API 28, so older devices must decode through the MediaStore
    // helper instead.
    return if (Build.VERSION.SDK_INT < 28)
        MediaStore.Images.Media.getBitmap(context.contentResolver, this)
    else
        ImageDecoder.decodeBitmap(
            ImageDecoder.createSource(context.contentResolver, this)
        )
}
