package app.model2

/**
 * Sealed, so a when over AppEvent must handle both Event and User.
 */
sealed class AppEvent {
    data class Event(val event: EventPreview) : AppEvent()

    data class User(val pleb: Pleb) : AppEvent()
}
