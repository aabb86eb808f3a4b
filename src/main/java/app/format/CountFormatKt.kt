/*
 * Writes a count with its unit label, raising zero or negative counts to 1.
 */
package app.format

import app.model2.DistanceFormat
import kotlin.math.max

fun formatCount(
    count: Int,
    formatting: DistanceFormat,
): String = "${max(1, count).formatNumber()} ${formatting.unitLabel()}"
