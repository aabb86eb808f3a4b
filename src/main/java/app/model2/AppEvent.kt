package app.model2

/**
 * Sealed, so a when over AppEvent must handle both Event and User2.
 */
sealed class AppEvent {
    data class Event(val event: EventPreview) : AppEvent()

    data class User2(val pleb: Pleb) : AppEvent()
}
