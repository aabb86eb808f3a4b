/*
 * Implements EventCreateCallbacks with no behaviour, for code that needs the interface but no real
 * logic behind it. Every handler ignores its arguments and returns at once. The state getter
 * builds a new MutableStateFlow holding a default EventCreateViewState on each access, so
 * collectors only ever see that default value.
 */
package app.events.create

import android.content.Context
import android.net.Uri
import app.analytics2.ButtonPosition
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Each read of state yields a different flow instance, so two reads are never the same object, and
 * nothing emitted later can reach earlier collectors.
 */
class EventCreatePreview : EventCreateCallbacks {
    // A fresh flow with the default state on every read
    override val state: StateFlow<EventCreateViewState>
        get() = MutableStateFlow(EventCreateViewState())

    /**
     * All handlers below have empty bodies. Calls are accepted and have no effect, including the
     * Context and ButtonPosition passed to onSubmit.
     */
    override fun onTitleChanged(title: String) {}
    override fun onDescriptionChanged(description: String) {}
    override fun onLocationCleared() {}
    /**
     * Hour and minute are discarded without any range check, so out-of-range values such as 25 or
     * -1 are accepted silently, as are any dates or timestamps below.
     */
    override fun onStartTimeSelected(hour: Int, minute: Int) {}
    override fun onEndTimeSelected(hour: Int, minute: Int) {}
    override fun onStartDateSelected(timestamp: Long) {}
    override fun onEndDateSelected(timestamp: Long) {}
    override fun onResume() {}
    override fun onLinkChanged(link: String) {}
    override fun onImagePicked(uri: Uri) {}
    override fun onCloseHandled() {}
    override fun onEventSaved() {}
    override fun onShareDismissed() {}
    override fun onSubmit(context: Context, button: ButtonPosition) {}
    override fun onRefresh() {}
    override fun clearDraft() {}
    override fun onDeleteClick() {}
    override fun onClearOrganizer() {}
    override fun dismissEndDatePicker() {}
    override fun dismissEndTimePicker() {}
    override fun onStartDateClick() {}
    override fun onEndDateClick() {}
    override fun onStartTimeClick() {}
    override fun onEndTimeClick() {}
    override fun onImageClick() {}
    override fun onImagePickerDismissed() {}
    override fun dismissStartDatePicker() {}
    override fun dismissStartTimePicker() {}
}
