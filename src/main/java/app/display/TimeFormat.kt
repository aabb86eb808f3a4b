package app.display

import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

/**
 * A time of day as the time pickers show it: the hour and minute of a Date in a given zone, and
 * the short localized time ("9:30 AM", "09:30").
 */
object TimeFormat {
    fun format(date: Date, timeZone: TimeZone): String =
        DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT)
            .format(date.toInstant().atZone(timeZone.toZoneId()))

    fun hour(date: Date, timeZone: TimeZone): Int =
        Calendar.getInstance(timeZone).apply { time = date }.get(Calendar.HOUR_OF_DAY)

    fun minute(date: Date, timeZone: TimeZone): Int =
        Calendar.getInstance(timeZone).apply { time = date }.get(Calendar.MINUTE)
}
