/*
 * Holds events in the in-memory events map and gives each one a chat of type event under the same
 * id, whose members follow the RSVPs; an organizer who drops the RSVP stays in the chat. All of an
 * Event's lateinit fields are set in createEvent's apply block before the event is stored, so
 * reading one earlier throws. Dates are parsed first as instants and otherwise as local date-times
 * in the event's time zone, and an end before the start is refused. Unpublished events are found
 * only by their creator. Changes, deletions and pictures need the caller to be the creator, while
 * a PATCH body without name is a claim of an event that has none. Listing filters the events,
 * sorts them by distance, start or newest creation, counts the whole filtered list and returns one
 * page of it.
 */
package stubs.server

import app.model2.Coordinates
import com.quanotra.shared.remote.dto.AttachmentDto
import com.quanotra.shared.remote.dto.ClaimEventRequest
import com.quanotra.shared.remote.dto.EventCreatorDto
import com.quanotra.shared.remote.dto.EventDetailResponse
import com.quanotra.shared.remote.dto.EventDto
import com.quanotra.shared.remote.dto.EventPreviewDto
import com.quanotra.shared.remote.dto.EventPreviewWithRsvpDto
import com.quanotra.shared.remote.dto.EventWithRsvpDto
import com.quanotra.shared.remote.dto.EventsBannerDto
import com.quanotra.shared.remote.dto.EventsBannerResponse
import com.quanotra.shared.remote.dto.EventsDataResponse
import com.quanotra.shared.remote.dto.EventsResponse
import com.quanotra.shared.remote.dto.LocationDto
import com.quanotra.shared.remote.dto.RsvpDto
import com.quanotra.shared.remote.dto.UpdateEventPreviewResponse
import com.quanotra.shared.remote.dto.UpdateEventRequest
import com.quanotra.shared.remote.dto.UpdateEventResponse
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant

class Event(val id: String, var creatorId: String?, val createdAt: Instant) {
    lateinit var name: String
    lateinit var description: String
    lateinit var start: Instant
    var end: Instant? = null
    lateinit var timeZone: String
    var venue: String? = null
    lateinit var address: String
    lateinit var coordinates: Coordinates
    var published = true
    var link: String? = null
    val pictures = mutableListOf<AttachmentDto>()
    /** Attendee id to the id of the RSVP. */
    val attendees = LinkedHashMap<String, String>()

    fun isUpcoming(now: Instant) = (end ?: start) >= now
}

/** Dates come as local date-times of the event's time zone (or as instants). */
private fun date(text: String, timeZone: String): Instant = try {
    Instant.parse(text)
} catch (e: Exception) {
    try { LocalDateTime.parse(text).toInstant(TimeZone.of(timeZone)) } catch (e: Exception) { badRequest("Bad date $text") }
}

private fun Backend.event(id: String): Event = events[id] ?: notFound("Event")

private fun Backend.visibleEvent(id: String, viewer: String): Event =
    event(id).takeIf { it.published || it.creatorId == viewer } ?: notFound("Event")

private fun Event.location() = LocationDto(listOf(coordinates.longitude, coordinates.latitude))

fun Backend.eventPreviewDto(e: Event) = EventPreviewDto(
    id = e.id, name = e.name, description = e.description, createdBy = e.creatorId, startDate = e.start.toString(),
    endDate = e.end?.toString(), timeZone = e.timeZone, venue = e.venue, address = e.address, location = e.location(),
    published = e.published, isConference = false, link = e.link, pictures = e.pictures.toList(),
    publicPictureURL = e.pictures.firstOrNull()?.url,
)

fun Backend.eventDto(e: Event) = EventDto(
    id = e.id, name = e.name, description = e.description,
    createdBy = e.creatorId?.let(users::get)?.let { EventCreatorDto(it.id, it.name, it.pictures.toList()) },
    startDate = e.start.toString(), endDate = e.end?.toString(), timeZone = e.timeZone, venue = e.venue,
    address = e.address, location = e.location(), published = e.published, isConference = false, link = e.link,
    rsvpCount = e.attendees.size.toLong(), conversationId = chats[e.id]?.channelId, pictures = e.pictures.toList(),
    publicPictureURL = e.pictures.firstOrNull()?.url,
)

private fun Backend.detail(e: Event, viewer: String) =
    ok(EventDetailResponse(EventWithRsvpDto(eventDto(e), e.attendees[viewer]?.let(::RsvpDto))))

/** The organizer is createdBy when the form names one, else the caller; the event gets its chat. */
fun Backend.createEvent(call: Call): Reply {
    val timeZone = call.requireField("timeZone")
    val creator = call.field("createdBy")?.let { user(it).id } ?: call.userId
    val e = Event(newId(), creator, now()).apply {
        name = call.requireField("name")
        description = call.requireField("description")
        this.timeZone = timeZone
        start = date(call.requireField("startDate"), timeZone)
        end = call.field("endDate")?.let { date(it, timeZone) }
        venue = call.field("venue")
        address = call.requireField("address")
        coordinates = Coordinates(
            call.requireField("latitude").toDoubleOrNull() ?: badRequest("Bad latitude"),
            call.requireField("longitude").toDoubleOrNull() ?: badRequest("Bad longitude"),
        )
        published = call.field("published")?.toBooleanStrictOrNull() ?: true
        link = call.field("link")
        call.files("picture").forEach { pictures += store(it) }
        call.fields("pictures[]").forEach { pictures += json.decodeFromString(AttachmentDto.serializer(), it) }
    }
    if (e.end?.let { it < e.start } == true) badRequest("The event ends before it starts")
    events[e.id] = e
    chats[e.id] = Chat(e.id, "event", "event:${e.id}", e.name, "", true).apply { members += creator; admins += creator }
    return ok(UpdateEventPreviewResponse(eventPreviewDto(e)))
}

/**
 * kind=upcoming keeps events not yet over; published=false gives my own drafts; sorted by
 * distance from lat/lon, by start, or newest first.
 */
fun Backend.listEvents(call: Call): Reply {
    val me = call.userId
    val lat = call.double("lat")
    val lon = call.double("lon")
    val point = if (lat != null && lon != null) Coordinates(lat, lon) else null
    val search = call.query("query")?.lowercase()
    val createdBy = call.query("createdBy") ?: me.takeIf { call.bool("mineOnly") == true }
    val geofence = call.query("geofence")?.let { id -> places.firstOrNull { it.id == id } ?: notFound("Geofence") }
    val startsBefore = call.query("startsBefore")?.let { date(it, "UTC") }
    val published = call.bool("published") ?: true
    var list = events.values.filter { e ->
        e.published == published && (e.published || e.creatorId == me) &&
            (call.query("kind") != "upcoming" || e.isUpcoming(now())) &&
            (createdBy == null || e.creatorId == createdBy) &&
            (search == null || listOfNotNull(e.name, e.description, e.venue, e.address).any { search in it.lowercase() }) &&
            (geofence == null || geofence.contains(e.coordinates)) &&
            // No event is a conference here: only conferences=true filters them all out.
            call.bool("conferences") != true &&
            (startsBefore == null || e.start < startsBefore)
    }
    list = when (call.query("sort")) {
        "distance" -> if (point == null) list else list.sortedBy { it.coordinates.distanceTo(point) }
        "startDateAsc" -> list.sortedBy { it.start }
        else -> list.sortedByDescending { it.createdAt }
    }
    return ok(EventsResponse(EventsDataResponse(list.page(call).map { EventPreviewWithRsvpDto(eventPreviewDto(it)) }, list.size.toLong())))
}

fun Backend.getEvent(call: Call): Reply = detail(visibleEvent(call.params[0], call.userId), call.userId)

fun Backend.rsvp(call: Call, attend: Boolean): Reply {
    val e = visibleEvent(call.params[0], call.userId)
    val chat = chats[e.id]
    if (attend) {
        if (call.userId !in e.attendees) e.attendees[call.userId] = newId()
        chat?.members?.add(call.userId)
    } else {
        e.attendees.remove(call.userId) ?: notFound("RSVP")
        if (call.userId != e.creatorId) chat?.members?.remove(call.userId)
    }
    return detail(e, call.userId)
}

private fun Backend.organizedEvent(call: Call): Event =
    event(call.params[0]).also { if (it.creatorId != call.userId) forbidden("Only the organizer changes an event") }

fun Backend.deleteEvent(call: Call): Reply {
    val e = organizedEvent(call)
    events.remove(e.id)
    chats.remove(e.id)
    return ok(UpdateEventPreviewResponse(eventPreviewDto(e)))
}

/** A full update from the organizer, or (body with createdBy only) a claim of an event that has no organizer. */
fun Backend.patchEvent(call: Call): Reply {
    if ("name" !in call.jsonObject.keys) {
        val e = event(call.params[0])
        val claimant = call.json(ClaimEventRequest.serializer()).createdBy
        if (claimant != call.userId) forbidden("An event is claimed for oneself")
        if (e.creatorId != null) throw HttpError(409, "The event has an organizer")
        e.creatorId = claimant
        chats[e.id]?.apply { members += claimant; admins += claimant }
        return ok(UpdateEventResponse(eventDto(e)))
    }
    val e = organizedEvent(call)
    val r = call.json(UpdateEventRequest.serializer())
    e.name = r.name
    e.timeZone = r.timeZone
    e.start = date(r.startDate, r.timeZone)
    e.end = r.endDate?.let { date(it, r.timeZone) }
    e.venue = r.venue
    e.address = r.address
    e.coordinates = Coordinates(r.latitude, r.longitude)
    e.description = r.description
    e.link = r.link
    e.published = r.published
    r.createdBy?.let { e.creatorId = user(it).id }
    chats[e.id]?.name = e.name
    return ok(UpdateEventResponse(eventDto(e)))
}

fun Backend.putEventPicture(call: Call): Reply {
    val e = organizedEvent(call)
    val position = call.params[1].toIntOrNull() ?: badRequest("Bad position")
    val picture = store(call.files("picture").firstOrNull() ?: badRequest("picture is required"))
    if (position in e.pictures.indices) e.pictures[position] = picture else e.pictures += picture
    return ok(UpdateEventResponse(eventDto(e)))
}

/** The nearest upcoming published event that has a picture. */
fun Backend.eventsBanner(call: Call): Reply {
    val point = Coordinates(call.double("lat") ?: badRequest("lat is required"), call.double("lon") ?: badRequest("lon is required"))
    val e = events.values.filter { it.published && it.isUpcoming(now()) && it.pictures.isNotEmpty() }
        .minByOrNull { it.coordinates.distanceTo(point)!! } ?: notFound("Banner")
    return ok(EventsBannerResponse(EventsBannerDto(e.pictures.first().url, "${baseUrl()}/events/${e.id}")))
}
