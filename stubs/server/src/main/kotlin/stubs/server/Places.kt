/*
 * Serves the cities of places.json, each also a geofence reaching 30 km from its coordinates, and
 * the posts written in them. A place's id is its city lowercased with every run of other
 * characters made one dash ("New York" gives "new-york"), and lookups take the first place with
 * that id. Posts live in one in-memory list, and only the author edits or deletes one.
 */
package stubs.server

import app.model2.Coordinates
import com.quanotra.shared.remote.dto.AttachmentDto
import com.quanotra.shared.remote.dto.AuthorDto
import com.quanotra.shared.remote.dto.CreatePostDataResponse
import com.quanotra.shared.remote.dto.CreatePostResponse
import com.quanotra.shared.remote.dto.EditPostRequest
import com.quanotra.shared.remote.dto.GeocodingDto
import com.quanotra.shared.remote.dto.GeofenceDto
import com.quanotra.shared.remote.dto.GeofenceLastPostDto
import com.quanotra.shared.remote.dto.GeofencesDataResponse
import com.quanotra.shared.remote.dto.GeofencesResponse
import com.quanotra.shared.remote.dto.PlaceDto
import com.quanotra.shared.remote.dto.PlacesAutocompletionResponse
import com.quanotra.shared.remote.dto.PlacesGeocodingResponse
import com.quanotra.shared.remote.dto.PostDto
import com.quanotra.shared.remote.dto.PostsDataResponse
import com.quanotra.shared.remote.dto.PostsResponse
import com.quanotra.shared.remote.dto.SubscriptionDto
import kotlinx.datetime.Instant
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

/** A city of places.json, the data file that ships with the stand-in; each one is also a geofence (a local feed). */
@Serializable
class Place(val city: String, val country: String, val lat: Double, val lon: Double, val timeZone: String) {
    val id: String get() = city.lowercase().replace(Regex("[^a-z0-9]+"), "-")
    val name: String get() = "$city, $country"
    val coordinates: Coordinates get() = Coordinates(lat, lon)
    fun contains(point: Coordinates) = coordinates.distanceTo(point)!! <= RADIUS_KM

    companion object {
        const val RADIUS_KM = 30.0
        fun load(): List<Place> = json.decodeFromString(
            ListSerializer(serializer()),
            Place::class.java.getResource("/places.json")!!.readText(),
        )
    }
}

class Post(val id: String, val geofenceId: String, val authorId: String, var text: String, val pictures: List<AttachmentDto>, val createdAt: Instant)

private fun Backend.place(id: String): Place = places.firstOrNull { it.id == id } ?: notFound("Geofence")

/** Matches are by the city or the full name, ignoring case. */
fun Backend.autocompletePlaces(call: Call): Reply {
    val input = call.query("input").orEmpty().trim().lowercase()
    val matches = if (input.isEmpty()) emptyList() else places.filter { input in it.name.lowercase() }
    return ok(PlacesAutocompletionResponse(matches.take(5).map { PlaceDto(it.name) }))
}

fun Backend.geocodePlace(call: Call): Reply {
    val input = call.query("input").orEmpty().trim().lowercase()
    val place = places.firstOrNull { it.name.lowercase() == input || it.city.lowercase() == input } ?: notFound("Place")
    return ok(PlacesGeocodingResponse(GeocodingDto(place.lat, place.lon, place.timeZone)))
}

fun Backend.geofences(call: Call): Reply {
    val point = Coordinates(call.double("lat") ?: badRequest("lat is required"), call.double("lon") ?: badRequest("lon is required"))
    val list = places.filter { it.contains(point) }.map { p ->
        val last = posts.filter { it.geofenceId == p.id }.maxByOrNull { it.createdAt }
        GeofenceDto(p.id, p.name, listOf("feed", "events"), null, last?.let { GeofenceLastPostDto(it.id, it.createdAt.toString()) })
    }
    return ok(GeofencesResponse(GeofencesDataResponse(list)))
}

private fun Backend.postDto(p: Post): PostDto {
    val author = user(p.authorId)
    val picture = author.pictures.firstOrNull()?.url.orEmpty()
    return PostDto(
        p.id, p.text, p.geofenceId, p.pictures,
        AuthorDto(author.id, author.name, author.slug, author.subscription?.let(::SubscriptionDto), null, picture, picture),
        p.createdAt.toString(),
    )
}

fun Backend.createPost(call: Call): Reply {
    val geofence = place(call.params[0])
    val text = call.requireField("content")
    val post = Post(newId(), geofence.id, call.userId, text, call.files("pictures").map(::store), now())
    posts += post
    return ok(CreatePostResponse(CreatePostDataResponse(postDto(post))))
}

/** Newest first, without the posts of users blocked either way. */
fun Backend.listPosts(call: Call): Reply {
    val geofence = place(call.params[0])
    val list = posts.filter { it.geofenceId == geofence.id && !blocked(call.userId, it.authorId) }.sortedByDescending { it.createdAt }
    return ok(PostsResponse(PostsDataResponse(list.page(call).map { postDto(it) })))
}

private fun Backend.ownPost(call: Call): Post {
    val post = posts.firstOrNull { it.geofenceId == call.params[0] && it.id == call.params[1] } ?: notFound("Post")
    if (post.authorId != call.userId) forbidden("Only the author changes a post")
    return post
}

fun Backend.editPost(call: Call): Reply {
    val post = ownPost(call)
    post.text = call.json(EditPostRequest.serializer()).content
    return ok(CreatePostResponse(CreatePostDataResponse(postDto(post))))
}

fun Backend.deletePost(call: Call): Reply {
    posts.remove(ownPost(call))
    return Reply.NoContent
}
