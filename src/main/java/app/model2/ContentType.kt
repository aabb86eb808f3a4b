/*
 * Maps stored strings to content kinds; fromValue returns null when nothing matches.
 */
package app.model2

enum class ContentType(val value: String) {
    FEED("feed"),
    EVENTS("events");

    companion object {
        fun fromValue(value: String): ContentType? = entries.firstOrNull { it.value == value }
    }
}
