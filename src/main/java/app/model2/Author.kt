/*
 * Describes a post author and turns its badge codes into a Badge and its slug into a handle.
 * getBadge reads specialBadge first, falls back to subscription, and maps the chosen code through
 * a fixed table. Equality and hashing cover all eight properties, including isCurrentUser. So the
 * same account seen as the current user and as someone else gives unequal objects.
 */
package app.model2

class Author(val id: String,
             val name: String,
             val slug: String,
             val subscription: String?,
             val specialBadge: String?,
             val publicPictureURL: String,
             val publicThumbnailURL: String,
             val isCurrentUser: Boolean)
{
    fun getBadge(): Badge? {
        // The Elvis operator lets a non-null specialBadge win even when it is unlisted. For
        // example, specialBadge "veteran" with subscription "sponsor1" gives Veteran. An unlisted
        // specialBadge gives null without looking at subscription. Matching is case-sensitive, so
        // only the spellings listed here match.
        return when (specialBadge ?: subscription) {
            "sats-gigachad" -> Badge.Gigachad
            "sats-lifetime" -> Badge.Lifetime
            "lifetime99.99" -> Badge.Lifetime
            "veteran" -> Badge.Veteran
            "sponsor1" -> Badge.Sponsor
            "Sponsor1" -> Badge.Sponsor
            "sponsor2" -> Badge.Sponsor
            "Sponsor2" -> Badge.Sponsor
            "sats-merchant-founder" -> Badge.Founder
            "fiat-merchant-founder" -> Badge.Founder
            else -> null
        }
    }

    fun getHandle(): String {
        // Slug "abc" yields "@abc", and an empty slug yields just "@".
        return "@$slug"
    }

    override fun equals(other: Any?): Boolean
    {
        if (this === other) { return true }
        if (other !is Author) { return false }
        if (this.id != other.id) { return false }
        if (this.name != other.name) { return false }
        if (this.slug != other.slug) { return false }
        if (this.subscription != other.subscription) { return false }
        if (this.specialBadge != other.specialBadge) { return false }
        if (this.publicPictureURL != other.publicPictureURL) { return false }
        if (this.publicThumbnailURL != other.publicThumbnailURL) { return false }
        if (this.isCurrentUser != other.isCurrentUser) { return false }
        return true
    }

    override fun hashCode(): Int
    {
        var result = this.id.hashCode()
        result = 31 * result + this.name.hashCode()
        result = 31 * result + this.slug.hashCode()
        // Null optional codes add 0, yet they still shift the running hash by 31.
        result = 31 * result + (this.subscription?.hashCode() ?: 0)
        result = 31 * result + (this.specialBadge?.hashCode() ?: 0)
        result = 31 * result + this.publicPictureURL.hashCode()
        result = 31 * result + this.publicThumbnailURL.hashCode()
        result = 31 * result + this.isCurrentUser.hashCode()
        return result
    }

    override fun toString(): String
    {
        return "Author(" +
                 "id=${this.id}, " +
                 "name=${this.name}, " +
                 "slug=${this.slug}, " +
                 "subscription=${this.subscription}, " +
                 "specialBadge=${this.specialBadge}, " +
                 "publicPictureURL=${this.publicPictureURL}, " +
                 "publicThumbnailURL=${this.publicThumbnailURL}, " +
                 "isCurrentUser=${this.isCurrentUser})"
    }
}
