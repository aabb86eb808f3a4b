package app.format

import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.UtcOffset
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime

/**
 * Converts [Instant] to the local date-time in [timeZone], written as ISO string without
 * zone designator (example: 2020-06-06T13:27:57).
 */
fun Instant.toIsoStringIn(timeZone: String): String =
    toLocalDateTime(TimeZone.of(timeZone)).toInstant(UtcOffset.ZERO).toString().replace("Z", "")

/**
 * Drops the time of day, so the date depends on the zone passed to toLocalDateTime.
 */
fun Instant.toLocalDate(): LocalDate = toLocalDateTime(TimeZone.currentSystemDefault()).date
