/*
 * Turns a Uri naming an absolute local file path into a File, and returns null for anything else,
 * such as content URIs.
 */
package app.uri.fetch

import android.net.Uri
import app.image.request.MeetupEventRecord
import app.util.isContentUri
import app.util.toFilePath
import java.io.File

class FileUriFetcher : Fetcher<Uri, File> {

    override fun fetch(data: Uri, options: MeetupEventRecord): File? {
        return toFile(data, options)
    }

    /**
     * Needs a non-content URI with no scheme or a file scheme, a path starting with '/', and a
     * non-null toFilePath result.
     */
    private fun isLocalFile(uri: Uri): Boolean {
        return !uri.isContentUri &&
            uri.scheme.let { it == null || it == "file" } &&
            uri.path.orEmpty().startsWith('/') &&
            uri.toFilePath() != null
    }

    fun toFile(uri: Uri, options: MeetupEventRecord): File? {
        if (!isLocalFile(uri)) return null

        return if (uri.scheme == "file") {
            uri.path?.let(::File)
        } else {
            // Reached only when the scheme is null, so the whole string is the path: "/data/x.png"
            // gives File("/data/x.png").
            File(uri.toString())
        }
    }
}
