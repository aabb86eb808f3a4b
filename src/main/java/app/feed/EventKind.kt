package app.feed

/** Which events a list asks for; value is what the server takes. */
enum class EventKind(val value: String) {
    Upcoming("upcoming"),
}
