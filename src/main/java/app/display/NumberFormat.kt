/*
 * Formats a BigDecimal with the default locale's number instance.
 */
package app.display

import java.math.BigDecimal
import java.text.NumberFormat

fun BigDecimal.formatDecimal(): String {
    return NumberFormat.getNumberInstance().format(this)
}
