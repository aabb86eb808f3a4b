package app.display

import android.graphics.Bitmap
import java.io.ByteArrayOutputStream

/**
 * Scales down a [Bitmap] so that its longest edge is at most [maxDp] pixels,
 * while preserving the original aspect ratio.  If the bitmap already fits within
 * the limit it is returned unchanged.
 *
 * On any exception (e.g. invalid dimensions) the original bitmap is returned as-is.
 *
 * @param maxDp Maximum allowed dimension in pixels.
 * @return A scaled [Bitmap] if downscaling was necessary, or the original if not.
 */
fun Bitmap.scaleToMax(maxDp: Int): Bitmap {
    return try {
        // Square images take this branch, and the longer edge is pinned to maxDp.
        if (height >= width) {
            if (height <= maxDp) return this
            val aspectRatio = width.toDouble() / height.toDouble()
            // Example: 3000x4000 with maxDp 1000 gives ratio 0.75 and a 750x1000 result; toInt
            // truncates any fraction.
            val targetWidth = (maxDp * aspectRatio).toInt()
            // Passing false for filter selects nearest-neighbour sampling.
            Bitmap.createScaledBitmap(this, targetWidth, maxDp, false)
        } else {
            if (width <= maxDp) return this
            val aspectRatio = height.toDouble() / width.toDouble()
            val targetHeight = (maxDp * aspectRatio).toInt()
            Bitmap.createScaledBitmap(this, maxDp, targetHeight, false)
        }
    } catch (e: Exception) {
        // Also covers a very thin image whose target edge truncates to 0, which createScaledBitmap
        // rejects.
        this
    }
}

/**
 * Compresses the [Bitmap] to JPEG bytes (at 90% quality) and then recycles the bitmap
 * to free native memory.  The bitmap must not be used after this call.
 *
 * @return The JPEG-compressed pixel data as a [ByteArray].
 */
fun Bitmap.toJpegBytes(): ByteArray {
    val baos = ByteArrayOutputStream()
    // JPEG has no alpha channel, so any transparency is lost.
    compress(Bitmap.CompressFormat.JPEG, 90, baos)
    // The bytes are copied out before recycle, which frees the pixels that compress needs.
    val bytes = baos.toByteArray()
    // Release the native pixel buffer; the Bitmap object remains reachable but its
    // pixel data is no longer in memory.
    this.recycle()
    return bytes
}
