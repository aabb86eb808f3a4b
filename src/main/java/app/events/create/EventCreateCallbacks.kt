/*
 * Sets the contract between the event create screen, its pickers and the form's view model: the
 * screen renders state and reports back through a method for each field edit, picker open, pick,
 * dismissal and submission.
 */
package app.events.create

import android.content.Context
import android.net.Uri
import app.analytics2.ButtonPosition
import kotlinx.coroutines.flow.StateFlow

/**
 * What the event create screen and its pickers ask of the form's view model.
 */
interface EventCreateCallbacks {
    val state: StateFlow<EventCreateViewState>
    fun onResume()
    fun onClearOrganizer()
    fun onDeleteClick()
    fun onImagePicked(uri: Uri)
    fun onImageClick()
    fun onImagePickerDismissed()
    fun onTitleChanged(title: String)
    fun onDescriptionChanged(description: String)
    fun onStartTimeClick()
    fun onStartTimeSelected(hour: Int, minute: Int)
    fun onRefresh()
    fun onEndTimeSelected(hour: Int, minute: Int)
    /**
     * Date picks arrive as a Long timestamp and time picks as an hour and minute; each of the four
     * pickers also has its own click and dismiss call.
     */
    fun onStartDateSelected(timestamp: Long)
    fun onStartDateClick()
    fun dismissStartDatePicker()
    fun dismissStartTimePicker()
    fun onEndDateSelected(timestamp: Long)
    fun onEndDateClick()
    fun dismissEndDatePicker()
    fun onLinkChanged(link: String)
    fun onEndTimeClick()
    fun dismissEndTimePicker()
    fun onSubmit(context: Context, button: ButtonPosition)
    fun onLocationCleared()
    fun clearDraft()
    fun onEventSaved()
    fun onShareDismissed()
    fun onCloseHandled()
}
