package app.model2

import kotlin.math.ceil
import kotlin.math.roundToInt

/**
 * How long a distance label is: Short for lists and chips ("3 km"), Medium for event details
 * ("3 km away"), Long for a profile ("3 kilometers away").
 */
enum class DistanceFormat {
    Short,
    Medium,
    Long;

    /** The unit text that follows the number. */
    fun unitLabel(): String = when (this) {
        Short -> "km"
        Medium -> "km away"
        Long -> "kilometers away"
    }

    companion object {
        /**
         * Whole kilometres for display from a distance in kilometres. A person's distance is
         * rounded up, so nobody is shown nearer than they are; any other distance is rounded to the
         * nearest kilometre.
         */
        fun format(distanceKm: Double, isPerson: Boolean): Int =
            if (isPerson) ceil(distanceKm).toInt() else distanceKm.roundToInt()
    }
}
