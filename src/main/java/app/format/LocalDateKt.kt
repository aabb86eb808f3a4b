/*
 * Turns a date into the instant its day starts in the device's default time zone.
 */
package app.format

import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn

fun LocalDate.toInstant() = atStartOfDayIn(TimeZone.currentSystemDefault())
