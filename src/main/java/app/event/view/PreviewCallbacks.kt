/*
 * Gives an EventDetailsActions implementation for previews. Every action and lifecycle method has
 * an empty body, so calls made by the UI have no effect. createPreviewState returns a StateFlow
 * that holds one fixed EventViewState and never changes.
 */
package app.event.view

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import android.content.Context
import com.quanotra.model.WalletSendFlowData

/**
 * No fields are kept, so one instance can be shared by any number of previews.
 */
class PreviewCallbacks : EventDetailsActions {
    override fun onLaunch(context: Context) {
    }

    override fun onItemSelected(id: String, selected: Boolean) {
    }

    override fun onNext() {
    }

    override fun onReset() {
    }

    override fun onSkip() {
    }

    override fun onDone() {
    }

    override fun onConfirm() {
    }

    override fun onCancel() {
    }

    override fun onClose() {
    }

    override fun onAttach(context: Context) {
    }

    override fun onDetach(context: Context) {
    }

    override fun onRetry() {
    }

    override fun onRefresh() {
    }

    override fun onHide() {
    }

    override fun onExpand() {
    }

    /**
     * The zap data is ignored, so the preview sends nothing.
     */
    override fun onZapSent(zapData: WalletSendFlowData) {
    }

    /**
     * Most of the fields are null, false or zero. This shows a loaded-but-empty event created by
     * the current user, with only a description and the two link fields set. Nothing ever writes
     * to the flow, so collectors see this single value.
     */
    override fun createPreviewState(): StateFlow<EventViewState> = MutableStateFlow(
        value = EventViewState(
            loading = false,
            error = false,
            shouldRefreshEvent = false,
            eventLoaded = false,
            fromChat = false,
            picture = null,
            publicPictureURL = null,
            name = null,
            description = "Lorem ipsum dolor sit amet, consectetur adipiscing elit. Morbi pellentesque sagittis suscipit. Nulla bibendum magna orci, pulvinar tempus dolor ornare eu.",
            venue = null,
            address = null,
            addressVisible = false,
            approximateDistance = null,
            coordinates = null,
            date = null,
            time = null,
            calendarIntent = null,
            showCalendarError = false,
            link = "https://",
            eventUrl = "https://",
            shareLink = null,
            organizer = null,
            createdByMe = true,
            conversationId = null,
            attending = false,
            attendeesCount = 0,
            zapData = null,
            showClaimAlert = false,
            claimInProgress = false,
            chatInitInProgress = false,
            navigateBack = false,
            navigateToConversationId = null,
            navigateToSendFlowData = null
        )
    )
}
