package app.search.ui

import android.content.Context
import app.model2.EventPreview

/**
 * Binds the listener, context and event so a no-argument click reaches owner.openEvent.
 */
class OpenSearchAction(
    private val owner: SearchListener,
    private val context: Context,
    private val event: EventPreview,
) : () -> Unit {
    private fun openSearch() {
        owner.openEvent(context, event)
    }

    override operator fun invoke() {
        openSearch()
    }
}
