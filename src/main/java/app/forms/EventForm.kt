/*
 * Builds the multipart form body that describes an event. The create factory formats the start and
 * end instants as ISO strings in the given time zone and splits the coordinates into latitude and
 * longitude, so the private constructor only holds ready-to-send values. toFormData always sends
 * the required fields and sends optional ones only when non-null. The single picture goes as a
 * binary part, and each attachment in pictures goes as JSON text produced by the injected mapper
 * and Json instance.
 */
package app.forms

import app.format.toIsoStringIn
import app.model2.Attachment3
import app.model2.Coordinates
import app.model2.Attachment2
import app.wallet.mapper.AttachmentMapper
import io.ktor.client.request.forms.formData
import io.ktor.http.HeadersBuilder
import io.ktor.http.HttpHeaders
import kotlinx.datetime.Instant
import kotlinx.serialization.json.Json

class EventForm
private constructor(
    private val name: String,
    private val startDate: String, // formatted in timeZone
    private val endDate: String?, // formatted in timeZone
    private val venue: String?,
    private val address: String,
    private val latitude: Double,
    private val longitude: Double,
    private val description: String,
    private val link: String?,
    private val published: Boolean,
    private val timeZone: String,
    private val picture: Attachment2?, // multipart
    private val createdBy: String?,
    private val pictures: List<Attachment3>?,
    private val attachmentMapper: AttachmentMapper,
    private val json: Json

) {
    companion object {
        /**
         * This is the only way to build an EventForm because the constructor is private; a null
         * endDate stays null here, so the endDate part is later left out.
         */
        fun create(
            name: String,
            startDate: Instant,
            endDate: Instant?,
            venue: String?,
            address: String,
            coordinates: Coordinates,
            description: String,
            link: String?,
            published: Boolean,
            timeZone: String,
            picture: Attachment2?, // multipart
            createdBy: String?,
            pictures: List<Attachment3>?,
            attachmentMapper: AttachmentMapper,
            json: Json
        ) = EventForm(
            name,
            startDate = startDate.toIsoStringIn(timeZone),
            endDate = endDate?.toIsoStringIn(timeZone),
            venue,
            address,
            latitude = coordinates.latitude,
            longitude = coordinates.longitude,
            description,
            link,
            published,
            timeZone,
            picture,
            createdBy,
            pictures,
            attachmentMapper,
            json
        )
    }

    // Parts are added in a fixed order on each call, reading fields only. Null optional fields are
    // omitted entirely rather than sent as empty values.
    fun toFormData() = formData {
        append("name", name)
        append("startDate", startDate)

        if (endDate != null) {
            append("endDate", endDate)
        }
        if (venue != null) {
            append("venue", venue)
        }

        append("address", address)
        // Coordinates are sent as the text of each Double, for example 48.85 becomes "48.85".
        append("latitude", latitude)
        append("longitude", longitude)
        append("description", description)

        if (link != null) {
            append("link", link)
        }

        append("published", published)
        append("timeZone", timeZone)
        if (createdBy != null) {
            append("createdBy", createdBy)
        }

        if (picture != null) {
            val data = picture.byteArray
            val headers = HeadersBuilder()
            // The file name and MIME type come from the Attachment2 itself, so the server receives
            // the picture's own name and type alongside its bytes.
            headers.append(HttpHeaders.ContentDisposition, "filename=${picture.fileName}")
            headers.append(HttpHeaders.ContentType, picture.mimeType)
            append("picture", data, headers.build())
        }

        // each attachment is sent as its JSON text under "pictures[]"; ones that fail to serialize are skipped
        val attachments = pictures ?: listOf<Attachment3>()
        val stringifiedPictures = attachments.mapNotNull {
            // Each attachment is converted to its remote form before serialization, and the
            // injected json instance decides the text format.
            attachmentMapper.toJson(attachmentMapper.toRemote(it), json)
        }

        // The same key is appended once per string, in list order, so two attachments produce two
        // separate pictures[] parts. A null or empty pictures list adds none.
        stringifiedPictures.forEachIndexed { index, _ ->
            val element = stringifiedPictures[index]
            append("pictures[]", element)
        }
    }
}
