package app.events.create

import androidx.compose.material3.SelectableDates
import androidx.compose.runtime.State
import java.util.Date

// A start date may not be in the past.
class StartDateSelectableDays(private val state: State<EventCreateViewState>) : SelectableDates {
    /**
     * Bound is recomputed on every call from the current time.
     */
    override fun isSelectableDate(utcTimeMillis: Long): Boolean =
        utcTimeMillis >= Date().time
}
