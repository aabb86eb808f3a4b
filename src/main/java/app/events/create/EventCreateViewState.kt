/*
 * Holds the immutable state of the event form: image, organizer, title, address, description,
 * link, dates, dialog flags and results. Start and end default to now and two hours later, each
 * passed through DateDisplay.toLocal. Every formatter and zoned date uses the event time zone.
 * That zone comes from geocodingInfo when it is present, otherwise from the device default, so
 * times follow the venue once an address is geocoded.
 */
package app.events.create

import app.display.DateDisplay
import app.model2.EventOrganizer
import app.model2.EventPreview
import app.model2.GeocodingInfo
import app.model2.NewAddress
import app.ui.common.ViewState
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.time.Instant
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Default arguments are evaluated on each construction, so every new default state takes the
 * current time for its dates.
 */
data class EventCreateViewState(
    val eventId: String? = null,
    val restoringEvent: Boolean = false,
    val imageState: ImageState = ImageState(),
    val showPictureSourceAlert: Boolean = false,
    val eventOrganizer: EventOrganizer? = null,
    val isOrganizerEditable: Boolean = true,
    val eventTitle: String = "",
    val eventTitleError: String? = null,
    val eventAddress: NewAddress? = null,
    val eventAddressError: String? = null,
    val geocodingInfo: GeocodingInfo? = null,
    val eventIsConference: Boolean = false,
    val eventDescription: String = "",
    val eventLink: String = "",
    val eventStartDate: Date = DateDisplay.toLocal(Date()),
    val eventEndDate: Date = DateDisplay.toLocal(Date.from(Instant.now().plusSeconds(2 * 3600L))),
    val showStartDatePicker: Boolean = false,
    val showStartTimePicker: Boolean = false,
    val showEndDatePicker: Boolean = false,
    val showEndTimePicker: Boolean = false,
    val creatingEvent: Boolean = false,
    val createdEvent: EventPreview? = null,
    val showDeleteAlert: Boolean = false,
    val navigateBack: Boolean = false,
    val duplicate: Boolean = false,
    val shareLink: String? = null,
): ViewState {

    // Falls back to the device time zone when no geocoded zone is known
    val eventTimeZone: TimeZone get() {
        // TimeZone.getTimeZone returns GMT for an id it does not recognise rather than throwing.
        val tz = geocodingInfo?.timeZone ?: TimeZone.getDefault().id
        return TimeZone.getTimeZone(tz)
    }
    /**
     * These are recomputed on every access, because the zone can change whenever geocodingInfo is
     * replaced.
     */
    val startDateInZone: Date get() = DateDisplay.toZone(eventStartDate, eventTimeZone)
    val endDateInZone: Date get() = DateDisplay.toZone(eventEndDate, eventTimeZone)

    fun formatEndDate(): String {
        // The pattern gives weekday abbreviation, two-digit day, month abbreviation and year in
        // the device locale.
        val f: DateFormat = SimpleDateFormat("E, dd MMM y", Locale.getDefault())
        f.timeZone = eventTimeZone
        return f.format(eventEndDate)
    }

    fun formatEndTime(): String {
        // The SHORT style follows the default locale, so the result may be 12- or 24-hour.
        val f = DateFormat.getTimeInstance(DateFormat.SHORT)
        f.timeZone = eventTimeZone
        return f.format(eventEndDate)
    }

    fun formatStartDate(): String {
        val f: DateFormat = SimpleDateFormat("E, dd MMM y", Locale.getDefault())
        f.timeZone = eventTimeZone
        return f.format(eventStartDate)
    }

    fun formatStartTime(): String {
        val f = DateFormat.getTimeInstance(DateFormat.SHORT)
        f.timeZone = eventTimeZone
        return f.format(eventStartDate)
    }
}
