package app.display

import java.util.Calendar
import java.util.Date
import java.util.TimeZone

/**
 * Date arithmetic of the event form, done on the wall clock of a given time zone.
 */
object DateHelper {
    /**
     * The same wall-clock date and time as [date] has in [from], but in [to].
     */
    fun convertZone(date: Date, from: TimeZone, to: TimeZone): Date {
        val source = Calendar.getInstance(from).apply { time = date }
        return Calendar.getInstance(to).apply {
            clear()
            set(
                source.get(Calendar.YEAR), source.get(Calendar.MONTH), source.get(Calendar.DAY_OF_MONTH),
                source.get(Calendar.HOUR_OF_DAY), source.get(Calendar.MINUTE), source.get(Calendar.SECOND)
            )
        }.time
    }

    /**
     * [date]'s day in [timeZone] at [hour]:[minute], seconds cleared.
     */
    fun withTime(date: Date, hour: Int, minute: Int, timeZone: TimeZone): Date =
        Calendar.getInstance(timeZone).apply {
            time = date
            set(Calendar.HOUR_OF_DAY, hour)
            set(Calendar.MINUTE, minute)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.time

    /**
     * The day a date picker chose ([timestamp], UTC midnight of that day) at [date]'s time of day
     * in [timeZone].
     */
    fun combineDate(date: Date, timestamp: Long, timeZone: TimeZone): Date {
        val day = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply { timeInMillis = timestamp }
        return Calendar.getInstance(timeZone).apply {
            time = date
            set(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH))
        }.time
    }
}
