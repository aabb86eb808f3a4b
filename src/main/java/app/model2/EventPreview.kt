/*
 * Carries a lighter form of Event, without organizer, RSVP count, attendance or conversation. It
 * has the same picture and URL helpers, plus distance formatting.
 */
package app.model2

import app.format.formatCount
import kotlinx.datetime.Instant

data class EventPreview(
	val id: String,
	val name: String,
	val description: String?,
	val createdByMe: Boolean,
	val startDate: Instant,
	val endDate: Instant?,
	val timezone: String,
	val venue: String?,
	val address: String?,
	val coordinates: Coordinates?,
	val published: Boolean,
	val isConference: Boolean,
	val pictures: List<Attachment3>,
	val publicPictureURL: String?,
	val distance: Double?,
	val approximateDistance: Int?,
	val link: String?,
	val createdById: String?,
	val isNew: Boolean,
) {
	fun getFirstPictureUrl(): String? {
		return pictures.firstOrNull()?.url
	}

	val publicUrl: String
		get() = EventUrls.getEventUrl(id)

	/**
	 * Yields an empty string when approximateDistance is null; otherwise formatCount renders it
	 * with the given format.
	 */
	fun formatApproximateDistance(formatting: DistanceFormat): String {
		return approximateDistance?.let { formatCount(it, formatting) } ?: ""
	}
}
