package app.events.create

import android.content.Context
import android.net.Uri
import app.analytics2.ButtonPosition
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class EventCreatePreview : EventCreateCallbacks {
    // A fresh flow with the default state on every read
    override val state: StateFlow<EventCreateViewState>
        get() = MutableStateFlow(EventCreateViewState())

    /**
     * All handlers below have empty bodies. Calls are accepted and have no effect, including the
     * Context and ButtonPosition passed to onTagThisEventClick.
     */
    override fun onTitleChanged(title: String) {}
    override fun onDescriptionChanged(description: String) {}
    override fun onLocationClick() {}
    override fun onStartTimeSelected(hour: Int, minute: Int) {}
    override fun onEndTimeSelected(hour: Int, minute: Int) {}
    override fun onStartDateSelected(date: Long) {}
    override fun onEndDateSelected(date: Long) {}
    override fun onTagAdded() {}
    override fun onLinkChanged(link: String) {}
    override fun onImageUpload(uri: Uri) {}
    override fun onBackClick() {}
    override fun onPublishClick() {}
    override fun onDismiss() {}
    override fun onTagThisEventClick(context: Context, button: ButtonPosition) {}
    override fun onShareSheetClick() {}
    override fun onSaveAsDraftClick() {}
    override fun onDeleteEventClick() {}
    override fun onConfirmDelete() {}
    override fun onCancelDelete() {}
    override fun onReTryClick() {}
    override fun onStartDateClick() {}
    override fun onEndDateClick() {}
    override fun onStartTimeClick() {}
    override fun onEndTimeClick() {}
    override fun onImageClick() {}
    override fun onRemoveImageClick() {}
    override fun onDatePickerDismiss() {}
    override fun onTimePickerDismiss() {}
}
