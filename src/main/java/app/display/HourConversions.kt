/*
 * Places an OpeningTimeSlot on the current day. Each function takes now from the toLocalDateTime
 * helper and overwrites only hour and minute with the slot's start (fromH, fromM) or end (toH,
 * toM), so seconds come from the current moment; withHour and withMinute throw for values outside
 * 0..23 and 0..59.
 */
@file:JvmName("HourConversions")

package app.display

import app.datetime.toLocalDateTime
import app.model2.OpeningTimeSlot
import java.time.ZoneId
import java.util.Date
import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant
import kotlinx.datetime.toKotlinLocalDateTime

/**
 * The result is converted to a Date through the system default zone.
 */
fun OpeningTimeSlot.toTodayStartDate(): Date {
    return Date.from(
        Clock.System.now().toLocalDateTime()
            .withHour(fromH)
            .withMinute(fromM)
            .atZone(ZoneId.systemDefault()).toInstant()
    )
}

fun OpeningTimeSlot.toTodayDate(): Date {
    return Date.from(
        Clock.System.now().toLocalDateTime()
            .withHour(toH)
            .withMinute(toM)
            .atZone(ZoneId.systemDefault()).toInstant()
    )
}

/**
 * Both ends become Instants in the current system zone and are printed as a short "start - end"
 * range by DateFormats.formatTimeRange, which hides the leftover seconds.
 */
fun OpeningTimeSlot.formatHourRange(): String {
    val startHour = Clock.System.now().toLocalDateTime()
        .withHour(this.fromH)
        .withMinute(this.fromM)
        .toKotlinLocalDateTime().toInstant(TimeZone.currentSystemDefault())
    val endHour = Clock.System.now().toLocalDateTime()
        .withHour(this.toH)
        .withMinute(this.toM)
        .toKotlinLocalDateTime().toInstant(TimeZone.currentSystemDefault())
    return DateFormats.formatTimeRange(startHour, endHour)
}
