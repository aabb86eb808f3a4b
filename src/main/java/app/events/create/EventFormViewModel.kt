/*
 * Backs the event form screen as a reducer-style view model. Each UI callback becomes a reduce
 * call that copies EventCreateViewState, and the screen reacts to flags in that state, such as the
 * picker and alert toggles, navigateBack and shareLink. A session starts at onSubmitResult, which
 * clears the state and then either loads an existing event, for editing or duplicating, or fills
 * the organizer from the current user. The date and time setters keep the end after the start.
 * onSubmit checks the address, title and geocoding, then creates, duplicates or updates the event
 * through the repository. A created event is kept in state so onEventSaved can build a share link
 * for it and cache it.
 */
package app.events.create

import android.content.Context
import android.net.Uri
import androidx.lifecycle.viewModelScope
import app.analytics.TrackerDispatcher
import app.analytics2.ButtonPosition
import app.analytics2.EventPublishedEvent
import app.analytics2.EventSharedEvent
import app.analytics2.NewEventStartedEvent
import app.billing.DeepLinkHandler
import app.display.DateHelper
import app.display.loadBitmap
import app.display.nullIfBlank
import app.display.scaleToMax
import app.display.toJpegBytes
import app.labels.ScreenName
import app.model2.Attachment2
import app.model2.Attachment3
import app.model2.EventOrganizer
import app.model2.GeocodingInfo
import app.model2.NewAddress
import app.repository.ChatRepository
import app.searchaddress.SearchAddressListener
import app.ui.common.ReducerViewModel
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import java.util.Date
import java.util.TimeZone
import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.minutes

class EventFormViewModel(
    private val sdk: ChatRepository,
    private val deepLinkManager: DeepLinkHandler,
    private val tracking: TrackerDispatcher,
) : ReducerViewModel<EventCreateViewState>(EventCreateViewState()),
    EventCreateCallbacks,
    SearchAddressListener {

    /**
     * Pictures of the source event, filled only when loading for duplication; createDuplicateEvent
     * sends them only when no new image was picked, so a copy keeps the source's pictures by
     * default.
     */
    private var attachments = emptyList<Attachment3>()

    /**
     * Order matters here: resetState replaces the whole state, so duplicate must be set after it.
     * updateEvent later reads that flag from currentState to choose between copying and updating.
     */
    fun onSubmitResult(eventId: String?, duplicate: Boolean) {
        resetState()
        reduce { it.copy(duplicate = duplicate) }

        if (eventId != null) {
            loadEvent(eventId, duplicate)
        } else {
            // With no eventId the form is new: the start of a new event is tracked and only the
            // organizer is prefilled.
            tracking.dispatch(NewEventStartedEvent.INSTANCE)
            loadDraft()
        }
    }

    /**
     * Each resume fetches the current user again and, once the call returns, overwrites
     * eventOrganizer with that user.
     */
    override fun onResume() {
        loadDraft()
    }

    override fun onLocationSelected(address: NewAddress) {
        // The address shows at once, while geocodingInfo arrives asynchronously. If geocoding
        // throws, geocodingInfo keeps its earlier value, and when that is null, submit stops
        // without saving.
        reduce { it.copy(eventAddress = address) }

        viewModelScope.launch {
            try {
                val geocoding = sdk.geocodePlace(address.name)
                // Dates are re-expressed in the time zone of the selected location
                reduce {
                    it.copy(
                        geocodingInfo = geocoding,
                        eventStartDate = DateHelper.convertZone(
                            date = currentState.eventStartDate,
                            from = currentState.eventTimeZone,
                            to = TimeZone.getTimeZone(geocoding.timeZone)
                        ),
                        eventEndDate = DateHelper.convertZone(
                            date = currentState.eventEndDate,
                            from = currentState.eventTimeZone,
                            to = TimeZone.getTimeZone(geocoding.timeZone)
                        )
                    )
                }
            } catch (e: Exception) {}
        }
    }

    override fun onClearOrganizer() {
        reduce { it.copy(eventOrganizer = null) }
    }

    override fun onDeleteClick() {
        reduce { it.copy(showDeleteAlert = true) }
    }

    /**
     * Only the uri is set, and that is what prepareImage reads at submit time to encode the new
     * picture.
     */
    override fun onImagePicked(uri: Uri) {
        reduce { it.copy(imageState = ImageState(null, uri)) }
    }

    override fun onImageClick() {
        reduce { it.copy(showPictureSourceAlert = true) }
    }

    override fun onImagePickerDismissed() {
        reduce { it.copy(showPictureSourceAlert = false) }
    }

    override fun onTitleChanged(title: String) {
        reduce { it.copy(eventTitle = title) }
    }

    override fun onDescriptionChanged(description: String) {
        reduce { it.copy(eventDescription = description) }
    }

    override fun onStartTimeClick() {
        reduce { it.copy(showStartTimePicker = true) }
    }

    /**
     * The end is pushed to start plus 30 minutes only when it is earlier than that. Example:
     * setting the start to 14:00 with an end of 14:10 gives an end of 14:30, while an end of 16:00
     * stays.
     */
    override fun onStartTimeSelected(hour: Int, minute: Int) {
        val newStart = DateHelper.withTime(currentState.eventStartDate, hour, minute, currentState.eventTimeZone)
        // The 30 minutes are added through kotlinx Instant in epoch milliseconds, then wrapped
        // back into a Date for the state.
        val newEnd = Date(Instant.fromEpochMilliseconds(newStart.time).plus(30.minutes).toEpochMilliseconds())
        reduce {
            it.copy(
                eventStartDate = newStart,
                eventEndDate = if (it.eventEndDate < newEnd) newEnd else it.eventEndDate,
                showStartTimePicker = false
            )
        }
    }

    /**
     * Only an existing event is deleted. The screen closes only after the delete succeeds, and
     * a failure leaves it open.
     */
    override fun onRefresh() {
        // clearDraft runs first, so the delete alert is hidden even when there is no eventId and
        // nothing is deleted.
        clearDraft()
        val eventId = currentState.eventId
        if (eventId != null) {
            viewModelScope.launch {
                try {
                    sdk.deleteEvent(eventId)
                    reduce { it.copy(navigateBack = true) }
                } catch (e: Exception) {}
            }
        }
    }

    /**
     * If the chosen end falls before the start, the end snaps to start plus 30 minutes. Example:
     * with a start of 14:00, picking 13:00 gives 14:30, and picking 14:10 is kept as picked.
     */
    override fun onEndTimeSelected(hour: Int, minute: Int) {
        val newEnd = DateHelper.withTime(currentState.eventEndDate, hour, minute, currentState.eventTimeZone)
        val newDate = Date(
            Instant.fromEpochMilliseconds(currentState.eventStartDate.time).plus(30.minutes).toEpochMilliseconds()
        )
        reduce {
            it.copy(
                eventEndDate = if (newEnd < it.eventStartDate) newDate else newEnd,
                showEndTimePicker = false
            )
        }
    }

    /**
     * The end moves only when it falls before the new start. An end between the start and start
     * plus 30 minutes is kept, unlike in onStartTimeSelected.
     */
    override fun onStartDateSelected(timestamp: Long) {
        val newStart = DateHelper.combineDate(currentState.eventStartDate, timestamp, currentState.eventTimeZone)
        val newEnd = Date(Instant.fromEpochMilliseconds(newStart.time).plus(30.minutes).toEpochMilliseconds())
        // Example: with an end of 15:00 on day 1 and a newStart of 14:00 on day 2, the end becomes
        // 14:30 on day 2; with a newStart on an earlier day, the end is left alone.
        reduce {
            it.copy(
                eventStartDate = newStart,
                eventEndDate = if (it.eventEndDate < newStart) newEnd else it.eventEndDate,
                showStartDatePicker = false
            )
        }
    }

    override fun onStartDateClick() {
        reduce { it.copy(showStartDatePicker = true) }
    }

    override fun dismissStartDatePicker() {
        reduce { it.copy(showStartDatePicker = false) }
    }

    override fun dismissStartTimePicker() {
        reduce { it.copy(showStartTimePicker = false) }
    }

    /**
     * The end date is stored as picked, with no comparison against the start, unlike the other
     * date and time setters.
     */
    override fun onEndDateSelected(timestamp: Long) {
        reduce {
            it.copy(
                eventEndDate = DateHelper.combineDate(it.eventEndDate, timestamp, currentState.eventTimeZone),
                showEndDatePicker = false
            )
        }
    }

    override fun onEndDateClick() {
        reduce { it.copy(showEndDatePicker = true) }
    }

    override fun dismissEndDatePicker() {
        reduce { it.copy(showEndDatePicker = false) }
    }

    override fun onLinkChanged(link: String) {
        reduce { it.copy(eventLink = link) }
    }

    override fun onEndTimeClick() {
        reduce { it.copy(showEndTimePicker = true) }
    }

    override fun dismissEndTimePicker() {
        reduce { it.copy(showEndTimePicker = false) }
    }

    /**
     * A duplicate also carries an eventId, because loadEvent stores the source's id, so it goes
     * through updateEvent, which then creates the copy.
     */
    override fun onSubmit(context: Context, button: ButtonPosition) {
        val eventId = currentState.eventId
        if (eventId != null) {
            updateEvent(eventId, context, button)
        } else {
            createEvent(context, button)
        }
    }

    /**
     * Both are cleared together, so the form never keeps coordinates for an address that was
     * removed.
     */
    override fun onLocationCleared() {
        reduce { it.copy(eventAddress = null, geocodingInfo = null) }
    }

    /**
     * Only the delete alert is hidden; no other form state changes.
     */
    override fun clearDraft() {
        reduce { it.copy(showDeleteAlert = false) }
    }

    override fun onEventSaved() {
        // A cached link is reused with no network call; otherwise a link is built for
        // createdEvent.
        val event = cachedShareLink

        if (event == null) {
            viewModelScope.launch {
                // Nothing happens when no event has been created in this session yet.
                val draft = currentState.createdEvent ?: return@launch
                try {
                    val url = deepLinkManager.createLink(
                        slug = "event/${draft.id}",
                        webUrl = draft.publicUrl,
                        fallbackUrl = draft.publicUrl,
                        title = draft.name,
                        imageUrl = draft.publicPictureURL,
                        delinkedParams = mapOf("id" to draft.id, "kind" to "event")
                    )
                    tracking.dispatch(EventSharedEvent(ScreenName.EventDetails, url))
                    reduce { it.copy(shareLink = url) }

                    // The link is cached after the state update. It is reset to null on every new
                    // create, so a later share of a different event gets a fresh link.
                    cachedShareLink = url
                } catch (e: Exception) {
                }
            }
        } else {
            tracking.dispatch(EventSharedEvent(ScreenName.EventDetails, event))
            reduce { it.copy(shareLink = event) }
        }
    }

    // Share link created for the current event, reused on later shares
    private var cachedShareLink: String? = null

    override fun onShareDismissed() {
        // Clearing shareLink lets a later non-null value trigger a new share.
        reduce { it.copy(shareLink = null) }
    }

    override fun onCloseHandled() {
        // Resets navigateBack once the screen has handled it, so the close does not repeat.
        reduce { it.copy(navigateBack = false) }
    }

    private fun loadDraft() {
        viewModelScope.launch {
            try {
                val user = sdk.getCurrentUser()
                reduce { it.copy(eventOrganizer = EventOrganizer(user.id, user.name, user.publicThumbnailURL, true)) }
            } catch (e: Exception) {}
        }
    }

    /**
     * Every field returns to its default, including error flags and any previously loaded event.
     */
    private fun resetState() {
        reduce { EventCreateViewState() }
    }

    private fun loadEvent(eventId: String, duplicate: Boolean) {
        // restoringEvent is set before the fetch and cleared both on success and in the catch
        // block.
        reduce { it.copy(restoringEvent = true) }

        viewModelScope.launch {
            try {
                val event = sdk.getEvent(eventId)
                reduce {
                    if (duplicate) {
                        // attachments is assigned inside the reduce lambda and only for
                        // duplicates; editing leaves the list untouched.
                        attachments = event.pictures
                        // A duplicate copies the content but gets new dates, now and now plus 2
                        // hours. eventId holds the source's id, so onSubmit routes through
                        // updateEvent.
                        it.copy(
                            eventId = event.id,
                            restoringEvent = false,
                            imageState = ImageState(event.getFirstPictureUrl()),
                            eventOrganizer = event.organizer,
                            isOrganizerEditable = event.organizer == null,
                            eventTitle = event.name,
                            eventAddress = event.address?.let { NewAddress(it) },
                            geocodingInfo = event.coordinates?.let { GeocodingInfo(it, event.timezone) },
                            eventIsConference = event.isConference,
                            eventDescription = event.description ?: "",
                            eventLink = event.link ?: "",
                            eventStartDate = Date(Clock.System.now().toEpochMilliseconds()),
                            eventEndDate = Date(Clock.System.now().plus(2.hours).toEpochMilliseconds()),
                        )
                    } else {
                        // An event without an endDate is shown as lasting 2 hours; for example, a
                        // start of 18:00 gives an end of 20:00.
                        val start = Date(event.startDate.toEpochMilliseconds())
                        val end = event.endDate?.let { Date(it.toEpochMilliseconds()) }
                            ?: Date(event.startDate.plus(2.hours).toEpochMilliseconds())

                        // The organizer can be edited only when the loaded event has none.
                        it.copy(
                            eventId = eventId,
                            restoringEvent = false,
                            imageState = ImageState(event.getFirstPictureUrl()),
                            eventOrganizer = event.organizer,
                            isOrganizerEditable = event.organizer == null,
                            eventTitle = event.name,
                            eventAddress = event.address?.let { NewAddress(it) },
                            geocodingInfo = event.coordinates?.let { GeocodingInfo(it, event.timezone) },
                            eventIsConference = event.isConference,
                            eventDescription = event.description ?: "",
                            eventLink = event.link ?: "",
                            eventStartDate = start,
                            eventEndDate = end
                        )
                    }
                }
            } catch (e: Exception) {
                reduce { it.copy(restoringEvent = false) }
            }
        }
    }

    /**
     * Address is checked before title, so only the first missing field gets an error per submit.
     * creatingEvent is cleared in finally, whether the save succeeds or fails.
     */
    private fun updateEvent(eventId: String, context: Context, button: ButtonPosition) {
        val address = currentState.eventAddress

        // The checks run in order: address, then title, then geocoding. The first failure sets its
        // error and returns before any network call.
        if (address == null) {
            reduce { it.copy(eventAddressError = "Mandatory field") }
            return
        }

        val name = currentState.eventTitle.trim().nullIfBlank()
        if (name == null) {
            reduce { it.copy(eventTitleError = "Mandatory field") }
            return
        }
        // With no geocoding result the call returns silently, without setting any error field.
        val geocoding = currentState.geocodingInfo ?: return

        viewModelScope.launch {
            // creatingEvent is set inside the coroutine, and the finally block of the same
            // coroutine clears it.
            reduce { it.copy(creatingEvent = true) }

            try {
                // currentState.duplicate, set in onSubmitResult, decides between publishing a copy
                // and updating in place.
                if (currentState.duplicate) {
                    val image = prepareImage(context)
                    createDuplicateEvent(
                        name = name,
                        address = address,
                        geocoding = geocoding,
                        image = image,
                        button = button
                    )
                } else {
                    updateEventInfoInternal(
                        eventId = eventId,
                        name = name,
                        address = address,
                        geocoding = geocoding,
                        context = context
                    )
                }
            } catch (e: Exception) {} finally {
                reduce { it.copy(creatingEvent = false) }
            }
        }

    }

    /**
     * Returns null when no new image was picked, so a loaded picture URL is not uploaded again.
     * Otherwise the bitmap is loaded from the uri, passed through scaleToMax with 1500, and
     * encoded as a JPEG named event-image.jpg.
     */
    private fun prepareImage(context: Context): Attachment2? {
        return currentState.imageState.uri?.let {
            it.loadBitmap(context).scaleToMax(1500)
        }?.let {
            Attachment2(it.toJpegBytes(), "image/jpeg", "event-image.jpg")
        }
    }

    private suspend fun createDuplicateEvent(
        name: String,
        address: NewAddress,
        geocoding: GeocodingInfo,
        image: Attachment2?,
        button: ButtonPosition
    ) {
        // The copy is published at once with the edited fields. picture and pictures are never
        // both set: a new image goes in picture, and the source's attachments go in pictures only
        // when there is none.
        val created = sdk.createEvent(
            name = name,
            startDate = Instant.fromEpochMilliseconds(currentState.eventStartDate.time),
            endDate = Instant.fromEpochMilliseconds(currentState.eventEndDate.time),
            venue = null,
            address = address.name,
            coordinates = geocoding.coordinates,
            description = currentState.eventDescription.trim(),
            link = currentState.eventLink.nullIfBlank(),
            published = true,
            timeZone = geocoding.timeZone,
            picture = image,
            createdBy = currentState.eventOrganizer?.id,
            pictures = if (image == null) attachments else null,
        )

        // Tracked with true here and false in createEvent; that flag is the only difference
        // between the two publish events.
        tracking.dispatch(EventPublishedEvent(button, true))
        // Clearing the cache makes onEventSaved build a link for this new event instead of reusing
        // the previous one.
        cachedShareLink = null
        // Unlike an update, this sets createdEvent and not navigateBack; onEventSaved reads
        // createdEvent to build the share link.
        reduce { it.copy(createdEvent = created) }
    }

    private suspend fun updateEventInfoInternal(
        eventId: String,
        name: String,
        address: NewAddress,
        geocoding: GeocodingInfo,
        context: Context
    ) {
        // A picture is sent only if one was picked in this session, through prepareImage;
        // otherwise that argument is null.
        sdk.updateEvent(
            eventId,
            name,
            Instant.fromEpochMilliseconds(currentState.eventStartDate.time),
            Instant.fromEpochMilliseconds(currentState.eventEndDate.time),
            null,
            address.name,
            geocoding.coordinates,
            currentState.eventDescription.trim(),
            currentState.eventLink.nullIfBlank(),
            true,
            geocoding.timeZone,
            prepareImage(context),
            currentState.eventOrganizer?.id
        )
        // Navigation happens only after the update returns. A thrown error skips this line, and
        // navigateBack stays false.
        reduce { it.copy(navigateBack = true) }
    }

    private fun createEvent(context: Context, button: ButtonPosition) {
        // Uses the same checks in the same order as updateEvent: address, then title, then
        // geocoding.
        val address = currentState.eventAddress

        if (address == null) {
            reduce { it.copy(eventAddressError = "Mandatory field") }
            return
        }

        val name = currentState.eventTitle.trim().nullIfBlank()
        if (name == null) {
            reduce { it.copy(eventTitleError = "Mandatory field") }
            return
        }
        val geocoding = currentState.geocodingInfo ?: return


        viewModelScope.launch {
            reduce { it.copy(creatingEvent = true) }

            try {
                // A fresh event is sent with pictures set to null, so only a newly picked image is
                // attached.
                val created = sdk.createEvent(
                    name = name,
                    startDate = Instant.fromEpochMilliseconds(currentState.eventStartDate.time),
                    endDate = currentState.eventEndDate?.let { Instant.fromEpochMilliseconds(it.time) },
                    venue = null,
                    address = address.name,
                    coordinates = geocoding.coordinates,
                    description = currentState.eventDescription.trim(),
                    link = currentState.eventLink.nullIfBlank(),
                    published = true,
                    timeZone = geocoding.timeZone,
                    picture = prepareImage(context),
                    createdBy = currentState.eventOrganizer?.id,
                    pictures = null,
                )

                tracking.dispatch(EventPublishedEvent(button, false))
                // Resetting the cached link ties the next share to this newly created event.
                cachedShareLink = null
                reduce { it.copy(createdEvent = created) }
            } catch (e: Exception) {} finally {
                // Runs whether the create succeeds or throws, so the progress flag never stays on.
                reduce { it.copy(creatingEvent = false) }
            }
        }
    }
}
