@file:JvmName("HourConversions")

package app.display

import app.datetime.toJavaDateTime
import app.model2.OpeningTimeSlot
import java.time.ZoneId
import java.util.Date
import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant
import kotlinx.datetime.toKotlinLocalDateTime

/**
 * Today's date at the slot's start time in the device zone; the current seconds and nanoseconds
 * are kept.
 */
fun OpeningTimeSlot.toTodayStartDate(): Date {
    return Date.from(
        Clock.System.now().toJavaDateTime()
            .withHour(startHour)
            .withMinute(startMinute)
            .atZone(ZoneId.systemDefault()).toInstant()
    )
}

/**
 * Same for the end time; an end earlier than the start is not moved to the next day.
 */
fun OpeningTimeSlot.toTodayDate(): Date {
    return Date.from(
        Clock.System.now().toJavaDateTime()
            .withHour(endHour)
            .withMinute(endMinute)
            .atZone(ZoneId.systemDefault()).toInstant()
    )
}

/**
 * The instants exist only to reuse formatTimeRange; their date part does not reach the output.
 */
fun OpeningTimeSlot.formatHourRange(): String {
    val startHour = Clock.System.now().toJavaDateTime()
        .withHour(this.startHour)
        .withMinute(this.startMinute)
        .toKotlinLocalDateTime().toInstant(TimeZone.currentSystemDefault())
    val endHour = Clock.System.now().toJavaDateTime()
        .withHour(this.endHour)
        .withMinute(this.endMinute)
        .toKotlinLocalDateTime().toInstant(TimeZone.currentSystemDefault())
    return DateFormats.formatTimeRange(startHour, endHour)
}
