// Stands in for DateFormatter of Stream's chat SDK (io.getstream.chat.android.ui.common.helper), which the
// registry does not serve: how the chat screens write dates (channel list) and times (messages).
package io.getstream.chat.android.ui.common.helper

import java.text.DateFormat
import java.util.Date

interface DateFormatter {
    fun formatDate(date: Date?): String
    fun formatTime(date: Date?): String

    /** The device locale's short date and short time. */
    object Default : DateFormatter {
        override fun formatDate(date: Date?): String = date?.let { DateFormat.getDateInstance(DateFormat.SHORT).format(it) }.orEmpty()
        override fun formatTime(date: Date?): String = date?.let { DateFormat.getTimeInstance(DateFormat.SHORT).format(it) }.orEmpty()
    }
}
