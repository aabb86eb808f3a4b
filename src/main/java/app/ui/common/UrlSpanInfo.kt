package app.ui.common

/**
 * One link Linkify found in a text: its url and the [start, end) range of the linked characters.
 */
data class UrlSpanInfo(
    val url: String,
    val start: Int,
    val end: Int,
)
