package app.display

import android.content.Context
import android.content.Intent

/**
 * Offers [text] to the apps that take shared plain text, through the system chooser.
 */
fun UrlLauncher.share(context: Context, text: String) {
    val intent = Intent(Intent.ACTION_SEND).apply {
        type = "text/plain"
        putExtra(Intent.EXTRA_TEXT, text)
    }
    context.startActivity(Intent.createChooser(intent, null))
}
