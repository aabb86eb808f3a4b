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
     * The getter builds a new flow on every read. Each read gets its own default
     * EventListViewState, and nothing ever emits to it.
     */
    override val state: StateFlow<EventListViewState>
        get() =
            MutableStateFlow(
                value = EventListViewState(),
            )

    override fun onResume() {}

    override fun onRetry() {}

    override fun onShown() {}

    override fun onPause() {}

    override fun onDetailsRequested() {}

    override fun onQueryChanged(eventId: String) {}

    override fun onEventClicked(type: EventListType) {}

    override fun openUrl(
        context: Context,
        bannerLink: String,
    ) {
    }

    override fun openSheet(
        context: Context,
        event: EventPreview,
    ) {
    }
}
