/*
 * Downloads an image by URL with Coil, saves it as a JPEG in the app cache and opens the system
 * share chooser with a FileProvider URI. ShareImageFromUrl starts the work once on Dispatchers.IO.
 * shareImageCoroutine always calls onShareSuccess at the end, even when nothing was shared.
 */
package app.ui.common

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.core.content.FileProvider
import coil3.ImageLoader
import coil3.asDrawable
import coil3.request.ImageRequest
import coil3.request.SuccessResult
import coil3.request.allowHardware
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

@Composable
fun ShareImageFromUrl(context: Context, imageUrl: String, onShareSuccess: () -> Unit) {
    val coroutineScope = rememberCoroutineScope()

    // Keyed on Unit, so it runs once per entry into composition, and a later imageUrl does not
    // restart it.
    LaunchedEffect(Unit) {
        coroutineScope.launch(Dispatchers.IO) {
            shareImageCoroutine(context, imageUrl, onShareSuccess)
        }
    }
}

private suspend fun shareImageCoroutine(context: Context, imageUrl: String, onShareSuccess: () -> Unit) {
    try {
        val loader = ImageLoader(context)
        // Turning off hardware bitmaps makes the drawable hold a software bitmap for compress to
        // read.
        val request = ImageRequest.Builder(context)
            .data(imageUrl)
            .allowHardware(false)
            .build()

        // A failed request or a drawable that isn't a BitmapDrawable gives null, so the chooser is
        // skipped.
        val result = (loader.execute(request) as? SuccessResult)?.image?.asDrawable(context.resources)

        (result as? BitmapDrawable)?.bitmap?.let { bitmap ->
            val cachePath = File(context.cacheDir, "feed.jpg")
            // The file name is fixed, so each share overwrites the previous image. JPEG quality
            // 100 means the least compression.
            cachePath.outputStream().use { stream ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
            }

            // The authority must match a declared FileProvider, or getUriForFile throws and the
            // catch below handles it.
            val bmpUri = FileProvider.getUriForFile(
                context,
                context.packageName + ".fileprovider",
                cachePath
            )

            val intent = Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(Intent.EXTRA_STREAM, bmpUri)
                type = "image/*"
                // Lets the app that receives the share read the URI.
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }

            context.startActivity(Intent.createChooser(intent, "Share Image via"))
        }
    } catch (e: Exception) {
        e.printStackTrace()
    } finally {
        // Runs after success, a skipped share or an exception alike.
        onShareSuccess()
    }
}
