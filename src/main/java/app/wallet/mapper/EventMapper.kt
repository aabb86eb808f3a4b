/*
 * Builds domain events and event previews from remote DTOs for a given current user. mapEvent and
 * mapEventPreview follow the same path: they keep coordinates only when exactly two values arrive,
 * swap them into Coordinates, measure and format the distance to the current user, and parse the
 * dates with Instant.parse, giving up with null if a date is malformed. Pictures go through the
 * injected AttachmentMapper, and the organizer goes through mapCreator. toPreview narrows an Event
 * that has already been mapped into an EventPreview.
 */
package app.wallet.mapper

import app.model2.Coordinates
import app.model2.DistanceFormat
import app.model2.Event
import app.model2.EventOrganizer
import app.model2.EventPreview
import app.model2.Pleb
import com.quanotra.shared.remote.dto.EventCreatorDto
import com.quanotra.shared.remote.dto.EventDto
import com.quanotra.shared.remote.dto.EventPreviewDto
import com.quanotra.shared.remote.dto.RsvpDto
import kotlinx.datetime.Instant

class EventMapper(
    private val attachmentMapper: AttachmentMapper
) {
    
    /**
     * Builds the organizer from the creator DTO and sets isCurrentUser by comparing ids with
     * currentUser.
     */
    private fun mapCreator(
        dto: EventCreatorDto,
        currentUser: Pleb,
    ): EventOrganizer {
        // take(1) means at most one url is mapped, and firstOrNull gives a null avatar when the
        // creator has no pictures.
        val profilePicURL = dto.pictures.take(1).map { it.url }.firstOrNull()
        return EventOrganizer(
            id = dto.id,
            name = dto.name,
            avatar = profilePicURL,
            isCurrentUser = dto.id == currentUser.id,
        )
    }

    /**
     * Copies the shared fields; organizer, rsvpCount, conversationId and attending have no place
     * in a preview.
     */
    fun toPreview(event: Event): EventPreview {
        return EventPreview(
            id = event.id,
            name = event.name,
            description = event.description,
            createdByMe = event.createdByMe,
            startDate = event.startDate,
            endDate = event.endDate,
            timezone = event.timezone,
            venue = event.venue,
            address = event.address,
            coordinates = event.coordinates,
            published = event.published,
            isConference = event.isConference,
            pictures = event.pictures,
            publicPictureURL = event.publicPictureURL,
            distance = event.distance,
            approximateDistance = event.approximateDistance,
            link = event.link,
            createdById = event.createdById,
            isNew = event.isNew,
        )
    }
    
    /**
     * Returns null when startDate, or a present endDate, cannot be parsed. A missing location or
     * creator does not drop the event; the fields that depend on them become null instead.
     */
    fun mapEvent(
        remoteEvent: EventDto,
        dto: RsvpDto?,
        newEventIds: Set<String>,
        currentUser: Pleb,
    ): Event? {
        // Any list whose size is not exactly 2, such as an empty list or one with three values, is
        // treated as having no location.
        val coordinatesBody: List<Double>? = remoteEvent.location?.coordinates
            ?.let { if (it.size == 2) it else null }

        // The list is read as [longitude, latitude], so [13.4, 52.5] becomes latitude 52.5 and
        // longitude 13.4.
        val coordinates: Coordinates? = coordinatesBody?.let { Coordinates(latitude = it[1], longitude = it[0]) }
        // Without coordinates, distance stays null, and so does approximateDistance below.
        val distance: Double? = coordinates?.distanceTo(currentUser.coordinates)
        
        // attending is true for any non-null RSVP, and isNew only checks membership in
        // newEventIds.
        return Event(
            id = remoteEvent.id,
            name = remoteEvent.name,
            description = remoteEvent.description,
            organizer = remoteEvent.createdBy?.let { mapCreator(it, currentUser) },
            createdByMe = remoteEvent.createdBy?.id == currentUser.id,
            startDate = try {
                Instant.parse(remoteEvent.startDate)
            } catch (ex: Exception) {
                // This return is non-local: it exits mapEvent itself, so no partly built Event is
                // produced.
                return null
            },
            endDate = remoteEvent.endDate?.let {
                // endDate is optional. A null value stays null, but a present value that is
                // malformed still rejects the whole event.
                try {
                    Instant.parse(it)
                } catch (ex: Exception) {
                    return null
                }
            },
            timezone = remoteEvent.timeZone,
            venue = remoteEvent.venue,
            address = remoteEvent.address,
            coordinates = coordinates,
            published = remoteEvent.published,
            isConference = remoteEvent.isConference,
            rsvpCount = remoteEvent.rsvpCount,
            conversationId = remoteEvent.conversationId,
            pictures = remoteEvent.pictures.map { attachmentMapper.toDomain(it) },
            publicPictureURL = remoteEvent.publicPictureURL,
            link = remoteEvent.link,
            distance = distance,
            approximateDistance = distance?.let { DistanceFormat.format(it, false) },
            attending = dto != null,
            createdById = remoteEvent.createdBy?.id,
            isNew = newEventIds.contains(remoteEvent.id),
        )
    }
    
    /**
     * Follows the same flow as mapEvent, but here createdBy is a bare id that is compared and
     * copied directly. There is no organizer, RSVP count, conversation or attending flag to fill.
     */
    fun mapEventPreview(
        remoteEvent: EventPreviewDto,
        newEventIds: Set<String>,
        currentUser: Pleb,
    ): EventPreview? {
        // Location coordinates come as [longitude, latitude]
        val coordinatesBody: List<Double>? = remoteEvent.location?.coordinates
            ?.let { if (it.size == 2) it else null }

        // For example, [-0.12, 51.5] yields latitude 51.5 and longitude -0.12.
        val coordinates = coordinatesBody?.let { Coordinates(latitude = it[1], longitude = it[0]) }
        val distance = coordinates?.distanceTo(currentUser.coordinates)
        
        // Unlike mapEvent, isNew is false for the current user's own events even when their id is
        // in newEventIds.
        return EventPreview(
            id = remoteEvent.id,
            name = remoteEvent.name,
            description = remoteEvent.description,
            createdByMe = remoteEvent.createdBy == currentUser.id,
            startDate = try {
                Instant.parse(remoteEvent.startDate)
            } catch (ex: Exception) {
                return null
            },
            endDate = remoteEvent.endDate?.let {
                // A present but unparseable endDate drops the preview, the same as a bad startDate
                // does.
                try {
                    Instant.parse(it)
                } catch (ex: Exception) {
                    return null
                }
            },
            timezone = remoteEvent.timeZone,
            venue = remoteEvent.venue,
            address = remoteEvent.address,
            coordinates = coordinates,
            published = remoteEvent.published,
            isConference = remoteEvent.isConference,
            pictures = remoteEvent.pictures.map { attachmentMapper.toDomain(it) },
            publicPictureURL = remoteEvent.publicPictureURL,
            distance = distance,
            approximateDistance = distance?.let { DistanceFormat.format(it, false) },
            link = remoteEvent.link,
            createdById = remoteEvent.createdBy,
            isNew = currentUser.id != remoteEvent.createdBy && newEventIds.contains(remoteEvent.id),
        )
    }
}
