package app.events.list

import android.content.Context
import app.model2.EventPreview
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * [EventBannerPresenter] that ignores every call.
 */
internal class NoOpEventListCallbacks : EventBannerPresenter {
    /**
     * Builds a new flow on every call. Each call gets its own default
     * EventListViewState, and nothing ever emits to it.
     */
    override fun state2(): StateFlow<EventListViewState> =
            MutableStateFlow(
                value = EventListViewState(),
            )

    override fun onResume() {}

    override fun onRetry() {}

    override fun onBannerClosed() {}

    override fun onPause() {}

    override fun onRefresh() {}

    override fun onDeleteEvent(eventId: String) {}

    override fun onTypeSelected(type: EventListType) {}

    override fun openUrl(
        context: Context,
        bannerLink: String,
    ) {
    }

    override fun onShareEvent(
        context: Context,
        event: EventPreview,
    ) {
    }
}
