// Stands in for ProgressCallback of Stream's chat SDK (io.getstream.chat.android.client.utils), which the
// registry does not serve: the progress of a file upload.
package io.getstream.chat.android.client.utils

interface ProgressCallback {
    fun onProgress(bytesUploaded: Long, totalBytes: Long)
    fun onSuccess(url: String?)
    fun onError(message: String)
}
