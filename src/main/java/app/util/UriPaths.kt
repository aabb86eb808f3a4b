package app.util

import android.content.ContentResolver
import android.net.Uri

/** Whether the URI names a content provider's data (content://) rather than a file. */
val Uri.isContentUri: Boolean
    get() = scheme == ContentResolver.SCHEME_CONTENT

/** The URI's path on the file system, or null when it has none. */
fun Uri.toFilePath(): String? = path
