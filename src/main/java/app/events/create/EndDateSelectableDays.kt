package app.events.create

import androidx.compose.material3.SelectableDates
import androidx.compose.runtime.State

// An end date may not lie before the chosen start date.
class EndDateSelectableDays(private val state: State<EventCreateViewState>) : SelectableDates {
    /**
     * Compared against the full start instant, read fresh from state on every call.
     */
    override fun isSelectableDate(utcTimeMillis: Long): Boolean =
        utcTimeMillis >= state.value.eventStartDate.time
}
