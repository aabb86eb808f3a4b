package app.events.create

import androidx.compose.material3.SelectableDates
import androidx.compose.runtime.State
import java.time.LocalDate

// A start date may not be in the past.
class StartDateSelectableDays(private val state: State<EventCreateViewState>) : SelectableDates {
    /**
     * The picker gives a day as its midnight UTC; today's is the bound, recomputed on every call.
     */
    override fun isSelectableDate(utcTimeMillis: Long): Boolean =
        utcTimeMillis >= LocalDate.now().toEpochDay() * 86_400_000
}
