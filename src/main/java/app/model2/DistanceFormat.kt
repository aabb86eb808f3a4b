package app.model2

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
}
