/*
 * Pairs a list of event previews with a count stored apart from the list's size.
 */
package app.model2

data class EventPreviews(
	val events: List<EventPreview>,
	val count: Long,
)
