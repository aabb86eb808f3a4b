/*
 * Describes one day's hours: h24 wins over any slots, each slot becomes its own line, and an empty
 * slot list means "Closed".
 */
@file:JvmName("OpeningHoursFormats")

package app.display

import app.model2.OpeningTimeDay

fun OpeningTimeDay.formatOpeningHours(): String {
    return if (h24) {
        "Open 24h"
    } else if (hours.isNotEmpty()) {
        hours.joinToString("\n") {
            it.formatHourRange()
        }
    } else {
        "Closed"
    }
}
