package app.search.ui

import android.content.Context
import app.model2.EventPreview

/**
 * Binds the listener, context and event so a no-argument click reaches owner.onEventReceived.
 */
class OpenSearchAction(
    private val owner: SearchListener,
    private val context: Context,
    private val event: EventPreview,
) : () -> Unit {
    private fun openSearch() {
        owner.onEventReceived(context, event)
    }

    override operator fun invoke() {
        openSearch()
    }
}
