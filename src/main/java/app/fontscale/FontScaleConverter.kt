package app.fontscale

import androidx.compose.ui.unit.fontscaling.FontScaleConverter as FontScaler
import androidx.compose.ui.unit.fontscaling.MathUtils
import kotlin.math.abs
import kotlin.math.sign

/**
 * Converts between sp and dp units.
 *
 * This implementation takes a list of known conversion values from sp units to dp units and
 * linearly interpolates between these values.
 *
 * This is exact at the given conversion points, but will return somewhat inaccurate values
 * between them.
 */
class FontScaleConverter(
    /** A sorted array of sp values where we know the exact dp value. */
    private val fromSpValues: FloatArray,
    /** An array where [index] corresponds with [fromSpValues]. This should have the
     * same size of [fromSpValues]. */
    private val toDpValues: FloatArray,
) : FontScaler {
    init {
        // interpolate reads pointsA[0] and the last entry without a size check, so both tables
        // must be non-empty and index-aligned.
        require(fromSpValues.size == toDpValues.size && fromSpValues.isNotEmpty()) {
            "Array lengths must match and be nonzero"
        }
    }

    override fun convertDpToSp(value: Float): Float {
        // Reverse lookup searches toDpValues, so that array must also be sorted ascending.
        return interpolate(value, toDpValues, fromSpValues)
    }

    override fun convertSpToDp(value: Float): Float {
        return interpolate(value, fromSpValues, toDpValues)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FontScaleConverter) return false

        return (fromSpValues.contentEquals(other.fromSpValues)) &&
            (toDpValues.contentEquals(other.toDpValues))
    }

    override fun hashCode(): Int {
        var result = fromSpValues.contentHashCode()
        result = 31 * result + toDpValues.contentHashCode()
        return result
    }

    override fun toString(): String {
        return "FontScaleConverter{" +
            "fromSpValues=" + fromSpValues.contentToString() +
            ", toDpValues=" + toDpValues.contentToString() +
            '}'
    }

    companion object {
        /**
         * Maps [value] from the sorted table [pointsA] to [pointsB], interpolating linearly
         * between neighbouring points. The sign of [value] is kept.
         */
        private fun interpolate(
            value: Float,
            pointsA: FloatArray,
            pointsB: FloatArray,
        ): Float {
            val absValue = abs(value)
            val signum = sign(value)
            // binarySearch needs pointsA sorted ascending; a miss returns -(insertionPoint + 1).
            val index = pointsA.binarySearch(absValue)
            val result: Float
            if (index >= 0) {
                // Exact match in the table
                result = pointsB[index]
            } else {
                // For example, index -3 gives upperIndex 2 and lowerIndex 1, the two points around
                // absValue.
                val upperIndex = -(index + 1)
                val lowerIndex = upperIndex - 1
                // Here absValue is larger than every point in pointsA.
                if (lowerIndex >= pointsA.size - 1) {
                    // Past the end of the table: scale by the ratio of the last known pair
                    val lastA = pointsA[pointsA.size - 1]
                    val lastB = pointsB[pointsA.size - 1]
                    // Avoids dividing by zero when the last point is 0.
                    if (lastA == 0f) {
                        return 0f
                    }
                    // Uses the signed value, so the sign is kept; for a last pair of 100 to 200,
                    // -150 gives -300.
                    return value * (lastB / lastA)
                }
                val startA: Float
                val endA: Float
                val startB: Float
                val endB: Float
                // A lowerIndex of -1 means absValue is below the first point, so (0, 0) is the
                // lower end.
                if (lowerIndex == -1) {
                    // Below the first point: interpolate from the origin
                    startA = 0f
                    endA = pointsA[0]
                    startB = 0f
                    endB = pointsB[0]
                } else {
                    startA = pointsA[lowerIndex]
                    endA = pointsA[upperIndex]
                    startB = pointsB[lowerIndex]
                    endB = pointsB[upperIndex]
                }
                result = MathUtils.constrainedMap(startB, endB, startA, endA, absValue)
            }
            return signum * result
        }
    }
}
