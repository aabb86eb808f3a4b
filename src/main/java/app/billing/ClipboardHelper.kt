/*
 * Copies a text to the system clipboard as a plain-text clip under the given label, replacing the
 * current primary clip.
 */
package app.billing

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

class ClipboardHelper(
    private val context: Context,
) {
    fun copyToClipboard(label: String, text: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(label, text) ?: return)
    }
}
