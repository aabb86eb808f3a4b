/*
 * Holds one event's full details, including organizer, RSVP count and whether the user is
 * attending. The picture and public-link helpers derive their values from the pictures list and
 * the id.
 */
package app.model2

import kotlinx.datetime.Instant

data class Event(
	val id: String,
	val name: String,
	val description: String?,
	val organizer: EventOrganizer?,
	val createdByMe: Boolean,
	val startDate: Instant,
	val endDate: Instant?,
	val timezone: String,
	val venue: String?,
	val address: String?,
	val coordinates: Coordinates?,
	val published: Boolean,
	val isConference: Boolean,
	val rsvpCount: Long,
	val conversationId: String?,
	val pictures: List<Attachment3>,
	val publicPictureURL: String?,
	val link: String?,
	val distance: Double?,
	val approximateDistance: Int?,
	val attending: Boolean,
	val createdById: String?,
	val isNew: Boolean,
) {
	/**
	 * Returns null when pictures is empty.
	 */
	fun getFirstPictureUrl(): String? {
		return pictures.firstOrNull()?.url
	}

	/**
	 * Recomputed from id on each read, so it takes no part in equals, hashCode or copy.
	 */
	val publicUrl: String
		get() = EventUrls.getEventUrl(id)
}
