/*
 * Writes an integer in the default locale's number format, making a new formatter on each call.
 */
package app.format

import java.text.NumberFormat

fun Int.formatNumber(): String {
    val formatter = NumberFormat.getInstance()

    return formatter.format(this)
}
