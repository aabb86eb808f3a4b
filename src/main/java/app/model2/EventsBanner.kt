/*
 * Pairs an image URL string with a link string, both non-null.
 */
package app.model2

data class EventsBanner(
    val imageUrl: String,
    val link: String,
)
