@file:JvmName("DateConversions")

package app.display

import app.model2.Post
import java.util.Date
import kotlinx.datetime.toJavaInstant

fun Post.formatTimestamp(): String {
    // Converted to java.util.Date because customFormat is called on Date.
    val createdAt = Date.from(this.createdAt.toJavaInstant())
    return createdAt.customFormat()
}
