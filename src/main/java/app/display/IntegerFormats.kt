/*
 * Formats an Int with the default locale's integer NumberFormat, including grouping separators.
 */
@file:JvmName("IntegerFormats")

package app.display

import java.text.NumberFormat

fun formatInteger(n: Int): String {
    val format: NumberFormat = NumberFormat.getIntegerInstance()
    return format.format(n)
}
