package app.events.create

import androidx.compose.material3.SelectableDates
import androidx.compose.runtime.State
import app.display.DateHelper

// An end date may not lie before the chosen start date.
class EndDateSelectableDays(private val state: State<EventCreateViewState>) : SelectableDates {
    /**
     * The picked day is set on the start, in the event's time zone, as onEndDateSelected sets it on
     * the end; state is read fresh on every call.
     */
    override fun isSelectableDate(utcTimeMillis: Long): Boolean =
        state.value.let { DateHelper.combineDate(it.eventStartDate, utcTimeMillis, it.eventTimeZone) >= it.eventStartDate }
}
