/*
 * Converts a kotlinx Instant to a java.time LocalDateTime, using either the system's current
 * default time zone or a zone named by string.
 */
package app.datetime

import java.time.LocalDateTime
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toJavaLocalDateTime
import kotlinx.datetime.toLocalDateTime

fun Instant.toLocalDateTime(): LocalDateTime {
    return toLocalDateTime(TimeZone.currentSystemDefault()).toJavaLocalDateTime()
}

fun Instant.toLocalDateTimeIn(timezone: String): LocalDateTime {
    // TimeZone.of throws if the zone id is not recognised.
    return toLocalDateTime(TimeZone.of(timezone)).toJavaLocalDateTime()
}
