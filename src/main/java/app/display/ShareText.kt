package app.display

import android.content.Context

/**
 * Offers [text] to the apps that take shared plain text, through the system chooser.
 */
fun UrlLauncher.share(context: Context, text: String) = shareLink(context, text)
