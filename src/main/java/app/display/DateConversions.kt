@file:JvmName("DateConversions")

package app.display

import app.model2.Post
import io.getstream.chat.android.ui.common.helper.DateFormatter
import java.util.Date
import kotlinx.datetime.toJavaInstant

fun Post.formatTimestamp(): String {
    // Converted to java.util.Date because the formatter takes a Date.
    val createdAt = Date.from(this.createdAt.toJavaInstant())
    return DateFormatter.Default.formatDate(createdAt)
}
