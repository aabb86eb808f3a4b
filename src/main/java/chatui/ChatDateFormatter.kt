package chatui

import io.getstream.chat.android.ui.common.helper.DateFormatter
import java.text.DateFormat
import java.util.Calendar
import java.util.Date

/**
 * How the chat screens write dates: a day of today shows as its time, any other day as the short
 * date of the device locale. Times are the locale's short time. No date gives an empty string.
 */
class ChatDateFormatter : DateFormatter {
    override fun formatDate(date: Date?): String {
        if (date == null) return ""
        return if (isToday(date)) formatTime(date) else DateFormat.getDateInstance(DateFormat.SHORT).format(date)
    }

    override fun formatTime(date: Date?): String =
        date?.let { DateFormat.getTimeInstance(DateFormat.SHORT).format(it) }.orEmpty()

    private fun isToday(date: Date): Boolean {
        val now = Calendar.getInstance()
        val then = Calendar.getInstance().apply { time = date }
        return now.get(Calendar.YEAR) == then.get(Calendar.YEAR) &&
            now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR)
    }
}
