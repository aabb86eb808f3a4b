/*
 * Turns kotlinx Instants into display text: localized dates and times, capitalized month labels,
 * relative "in N minutes" text, and event date and time ranges. The range methods take a zone ID
 * string, parse it with TimeZone.of to decide whether two instants share a calendar day, and
 * format through toLocalDateTimeIn in that zone. formatDateRange compares the event start against
 * today and tomorrow taken in the system default zone, not the event zone. The object holds no
 * state; methods that need the current moment read Clock.System on each call.
 */
package app.display

import app.datetime.toLocalDateTime
import app.datetime.toLocalDateTimeIn
import java.time.Duration
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.Locale
import kotlinx.datetime.Clock
import kotlinx.datetime.DatePeriod
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.plus
import kotlinx.datetime.toJavaInstant
import kotlinx.datetime.toLocalDateTime

object DateFormats {

    /**
     * Uses the default locale's MEDIUM date style on the value from the no-argument
     * toLocalDateTime helper.
     */
    fun formatDate(date: Instant): String {
        val dateTime = date.toLocalDateTime()
        return DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)
            .format(dateTime)
    }

    /**
     * Picks one of four shapes: a single day, a range within one year, a range across years, or a
     * start with no end; a start falling today or tomorrow is shown as "Today" or "Tomorrow"
     * instead of a date.
     */
    fun formatDateRange(
        timeZone: String,
        startDate: Instant,
        endDate: Instant?,
        isConference: Boolean
    ): String {
        // TimeZone.of throws for an unrecognized zone ID, so a bad timezone string fails the whole
        // call.
        val zrStart = startDate.toLocalDateTime(TimeZone.of(timeZone))
        val zrNow = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault())
        val today = zrNow.date
        val tomorrow = today.plus(DatePeriod(days = 1))
        // Same calendar day means equal year and dayOfYear; the start is in the event zone while
        // today and tomorrow are in the device zone.
        val todayBool = zrStart.year == zrNow.year && zrStart.dayOfYear == zrNow.dayOfYear
        val tomorrowBool = zrStart.year == tomorrow.year && zrStart.dayOfYear == tomorrow.dayOfYear

        // For conferences, ", y" is appended to the single-day and end-date patterns so the year
        // is shown.
        val includeFullYear = if (isConference) {
            ", y"
        } else {
            ""
        }

        return if (endDate != null) {
            val zrEnd = endDate.toLocalDateTime(TimeZone.of(timeZone))

            // Same year: the start carries no year and the end only gets one for conferences.
            if (zrStart.year == zrEnd.year) {
                // Start and end on one day collapse to a single label, e.g. "Tue Mar 05", with no
                // range.
                if (zrStart.dayOfYear == zrEnd.dayOfYear) {
                    if (todayBool) {
                        "Today"
                    } else if (tomorrowBool) {
                        "Tomorrow"
                    } else {
                        DateTimeFormatter.ofPattern("E MMM dd${includeFullYear}")
                            .format(startDate.toLocalDateTimeIn(timeZone))
                    }
                } else {
                    // Month on the end date is needed when months differ ("Mar 30 - Apr 02") or
                    // when the start became "Today"/"Tomorrow", so the end never reads as a bare
                    // "05"; otherwise "Mar 03 - 05".
                    val showMonth = zrStart.month != zrEnd.month || todayBool || tomorrowBool
                    val monthPattern = if (showMonth) {
                        "MMM "
                    } else {
                        ""
                    }

                    val startDateStr = when {
                        todayBool -> "Today"
                        tomorrowBool -> "Tomorrow"
                        else -> DateTimeFormatter.ofPattern("MMM dd")
                            .format(startDate.toLocalDateTimeIn(timeZone))
                    }

                    "$startDateStr - ${
                        DateTimeFormatter.ofPattern("${monthPattern}dd${includeFullYear}")
                            .format(endDate.toLocalDateTimeIn(timeZone))
                    }"
                }
            } else {
                // Across years both ends carry month, day and year so neither side is ambiguous.
                val startDateStr = when {
                    todayBool -> "Today"
                    tomorrowBool -> "Tomorrow"
                    else -> DateTimeFormatter.ofPattern("MMM dd, y")
                        .format(startDate.toLocalDateTimeIn(timeZone))
                }

                "$startDateStr - ${
                    DateTimeFormatter.ofPattern("MMM dd, y")
                        .format(endDate.toLocalDateTimeIn(timeZone))
                }"
            }
        } else {
            // No end date: the same Today/Tomorrow/weekday-date choice as a single-day range.
            if (todayBool) {
                "Today"
            } else if (tomorrowBool) {
                "Tomorrow"
            } else {
                DateTimeFormatter.ofPattern("E MMM dd${includeFullYear}")
                    .format(startDate.toLocalDateTimeIn(timeZone))
            }
        }
    }

    /**
     * replaceFirstChar capitalizes the first letter in the default locale, for locales whose month
     * abbreviations are lowercase.
     */
    fun formatShortMonthDay(date: Instant): String {
        val dateTime = date.toLocalDateTime()
        return DateTimeFormatter.ofPattern("MMM d").format(dateTime)
            .replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
    }

    fun formatMonthYear(date: Instant): String {
        val dateTime = date.toLocalDateTime()
        return DateTimeFormatter.ofPattern("MMMM yyyy").format(dateTime)
            .replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
    }

    /**
     * Duration runs from now to the date, so it is negative for past dates and those fall into "in
     * a few moments".
     */
    fun formatRelativeTime(date: Instant): String {
        val now = Clock.System.now().toJavaInstant()
        val duration = Duration.between(
            now,
            date.toJavaInstant()
        )

        return when {
            // toMinutes and toHours truncate: 90 seconds gives "in 1 minutes", 59 minutes stays in
            // minutes, 3h30 gives "in 3 hours".
            duration.toMinutes() < 1 -> "in a few moments"
            duration.toHours() < 1 -> "in ${duration.toMinutes()} minutes"
            else -> "in ${duration.toHours()} hours"
        }
    }

    /**
     * Returns the short start time only when there is no end or the end is on the same day in the
     * event zone; null for multi-day events lets callers drop the time.
     */
    fun formatStartTime(timeZone: String, startDate: Instant, endDate: Instant?): String? {
        return if (endDate != null) {
            val zrStart = startDate.toLocalDateTime(TimeZone.of(timeZone))
            val zrEnd = endDate.toLocalDateTime(TimeZone.of(timeZone))

            if (zrStart.year == zrEnd.year && zrStart.dayOfYear == zrEnd.dayOfYear) {
                DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT)
                    .format(startDate.toLocalDateTimeIn(timeZone))
            } else {
                null
            }
        } else {
            DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT).format(startDate.toLocalDateTimeIn(timeZone))
        }
    }

    fun formatTime(date: Instant): String {
        val dateTime = date.toLocalDateTime()
        return DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT).format(dateTime)
    }

    /**
     * Same day test as formatStartTime, but yields "start - end" in short time style; with no end
     * only the start time is returned.
     */
    fun formatTimeRangeSameDay(timeZone: String, startDate: Instant, endDate: Instant?): String? {
        return if (endDate != null) {
            val zrStart = startDate.toLocalDateTime(TimeZone.of(timeZone))
            val zrEnd = endDate.toLocalDateTime(TimeZone.of(timeZone))

            if (zrStart.year == zrEnd.year && zrStart.dayOfYear == zrEnd.dayOfYear) {
                val startTime = DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT)
                    .format(startDate.toLocalDateTimeIn(timeZone))
                val endTime = DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT)
                    .format(endDate.toLocalDateTimeIn(timeZone))
                "$startTime - $endTime"
            } else {
                null
            }
        } else {
            DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT).format(startDate.toLocalDateTimeIn(timeZone))
        }
    }

    /**
     * Both ends go through the no-argument toLocalDateTime helper, so no event zone is applied
     * here.
     */
    fun formatTimeRange(startDate: Instant, endDate: Instant): String {
        val startTime = DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT)
            .format(startDate.toLocalDateTime())
        val endTime = DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT)
            .format(endDate.toLocalDateTime())
        return "$startTime - $endTime"
    }
}
