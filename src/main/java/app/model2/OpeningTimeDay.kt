/*
 * One day's opening: a 24-hour flag plus time slots.
 */
package app.model2

import androidx.annotation.Keep

@Keep
data class OpeningTimeDay(
    val h24: Boolean,
    val hours: List<OpeningTimeSlot>,
)
