package app.display

import java.util.Date
import java.util.TimeZone

/**
 * Moves dates between time zones for display: pickers and formatters work in the device's zone.
 */
object DateDisplay {
    /**
     * A date whose wall clock in the device's zone is [date]'s wall clock in [timeZone].
     */
    fun toZone(date: Date, timeZone: TimeZone): Date =
        Date(date.time + timeZone.getOffset(date.time) - TimeZone.getDefault().getOffset(date.time))

    /**
     * [date] on the device's own wall clock (the device's zone shown in itself, so unchanged).
     */
    fun toLocal(date: Date): Date = toZone(date, TimeZone.getDefault())
}
