/*
 * Wraps a File in a content Uri via FileProvider under the authority packageName plus
 * ".fileprovider".
 */
@file:JvmName("FileUris")

package app.display

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File

fun File.toContentUri(context: Context): Uri {
    return FileProvider.getUriForFile(
        context,
        "${context.packageName}.fileprovider",
        this,
    )
}
