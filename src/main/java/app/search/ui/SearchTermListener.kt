/*
 * Adapts a String-taking callback into event navigation: the incoming string is ignored, and each
 * call sends onNavigate the bound event's id tagged with the SearchEvent tracking source.
 */
package app.search.ui

import app.chat.NavigateToEventData
import app.labels.ScreenName
import app.model2.EventPreview

class SearchTermListener(
    private val onNavigate: (NavigateToEventData) -> Unit,
    private val event: EventPreview,
) : (String) -> Unit {
    private fun onSearchChanged(it: String) {
        onNavigate(
            NavigateToEventData(
                eventId = event.id,
                trackingSource = ScreenName.SearchEvent,
            )
        )
    }

    override operator fun invoke(p1: String) {
        onSearchChanged(p1)
    }
}
