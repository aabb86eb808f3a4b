/*
 * Maps each recipient kind to the string the API uses for it, and back.
 */
package app.model2

enum class RecipientType(val apiValue: String) {
    City("city"),
    DistanceFromMyself("distanceFromMyself"),
    Special("special"),
    Group("group"),
    Event("event");

    companion object {
        /**
         * Scans entries for an exact, case-sensitive match, so "city" gives City but "City" gives
         * null.
         */
        fun fromApiValue(apiValue: String): RecipientType? {
            return entries.find { it.apiValue == apiValue }
        }
    }
}
