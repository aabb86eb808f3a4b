package app.feed

/** The order of an event list; value is what the server takes. */
enum class SortOrder(val value: String) {
    Distance("distance"),
    StartDateAsc("startDateAsc"),
    CreatedAtDesc("createdAtDesc"),
}
