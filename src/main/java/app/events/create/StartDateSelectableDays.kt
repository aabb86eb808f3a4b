package app.events.create

import androidx.compose.material3.SelectableDates
import androidx.compose.runtime.State
import app.display.DateUtils
import java.util.Date

// A start date may be neither in the past nor before the earliest allowed start date.
class StartDateSelectableDays(private val state: State<EventCreateUiState>) : SelectableDates {
    /**
     * Bound is recomputed on every call from the current time and state, so it follows updates.
     */
    override fun isSelectableDate(utcTimeMillis: Long): Boolean =
        utcTimeMillis >= DateUtils.laterOf(Date(), state.value.minStartDate).time
}
