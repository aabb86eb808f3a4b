/*
 * Builds a "since" label from Pleb.createdAt, or null when it is absent: the abbreviated month,
 * then the year's last two digits with an apostrophe added in front by prependIndent.
 */
@file:JvmName("SinceFormats")

package app.display

import app.datetime.toLocalDateTime
import app.model2.Pleb
import java.time.format.DateTimeFormatter

fun Pleb.formatSince(): String? {
    val createdAt = this.createdAt
    return if (createdAt != null) {
        val month = DateTimeFormatter.ofPattern("MMM").format(createdAt.toLocalDateTime())
        val year = DateTimeFormatter.ofPattern("yyyy").format(createdAt.toLocalDateTime())
        "since $month ${year.takeLast(2).prependIndent("'")}"
    } else {
        null
    }
}
