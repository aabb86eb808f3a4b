/*
 * Formats Longs with the default locale's integer format; formatSignedLong adds "+" only above
 * zero, so zero stays "0".
 */
@file:JvmName("LongFormats")

package app.display

import java.text.NumberFormat

fun formatLong(n: Long): String {
    val format: NumberFormat = NumberFormat.getIntegerInstance()
    return format.format(n)
}

fun formatSignedLong(n: Long): String {
    val formatted = formatLong(n)
    return if (n > 0) {
        "+$formatted"
    } else {
        formatted
    }
}
