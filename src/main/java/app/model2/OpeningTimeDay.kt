package app.model2

import androidx.annotation.Keep
import kotlinx.datetime.LocalTime

@Keep
data class OpeningTimeDay(
    val h24: Boolean,
    val hours: List<Interval<LocalTime>>,
)
