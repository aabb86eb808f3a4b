/*
 * Converts remote posts into domain posts for a given current user. Pictures are mapped through
 * the injected AttachmentMapper and the author through mapAuthor.
 */
package app.wallet.mapper

import app.model2.Author
import app.model2.Pleb
import app.model2.Post
import com.quanotra.shared.remote.dto.AuthorDto
import com.quanotra.shared.remote.dto.PostDto
import kotlinx.datetime.Instant

class PostMapper(
    private val attachmentMapper: AttachmentMapper
) {
    
    /**
     * isCurrentUser compares the author's id with the current user's id.
     */
    fun mapAuthor(remoteAuthor: AuthorDto, currentUser: Pleb): Author {
        // subscription keeps only the id of the remote subscription and is null when the author
        // has none.
        return Author(
            id = remoteAuthor.id,
            name = remoteAuthor.name,
            slug = remoteAuthor.slug,
            subscription = remoteAuthor.subscription?.id,
            specialBadge = remoteAuthor.specialBadge,
            publicPictureURL = remoteAuthor.publicPictureURL,
            publicThumbnailURL = remoteAuthor.publicThumbnailURL,
            isCurrentUser = currentUser.id == remoteAuthor.id,
        )
    }
    
    /**
     * Returns null when createdAt is not a valid instant. The return inside the catch leaves
     * mapPost, so the Post is never built. All other fields are copied without checks.
     */
    fun mapPost(post: PostDto, currentUser: Pleb): Post? {
        return Post(
            id = post.id,
            textContent = post.textContent,
            geofenceId = post.geofenceId,
            pictures = post.pictures.map { attachmentMapper.toDomain(it) },
            author = mapAuthor(post.author, currentUser),
            createdAt = try {
                Instant.parse(post.createdAt)
            } catch (ex: Exception) {
                return null
            }
        )
    }
}
