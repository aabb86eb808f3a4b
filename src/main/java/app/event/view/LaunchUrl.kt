package app.event.view

import android.content.Context
import app.display.UrlLauncher
import app.display.launchUrl

/**
 * Opens [url] in the app that handles it; false when no app does.
 */
fun launchUrl(context: Context, url: String): Boolean = UrlLauncher.launchUrl(context, url)
