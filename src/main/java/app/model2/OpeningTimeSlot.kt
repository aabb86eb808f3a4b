package app.model2

import androidx.annotation.Keep

/**
 * One opening interval of a day, from fromH:fromM to toH:toM in 24-hour local time, as the server's
 * OpeningTimeSlotDto carries it.
 */
@Keep
data class OpeningTimeSlot(
    val fromH: Int,
    val fromM: Int,
    val toH: Int,
    val toM: Int,
)
