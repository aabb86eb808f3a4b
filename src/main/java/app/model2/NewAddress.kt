package app.model2

/**
 * A place the user picked for an event, by the name the place search returned; the name is also
 * what geocoding looks up.
 */
data class NewAddress(
    val name: String,
)
