/*
 * Value holder for an attachment's url, MIME type, bucket and key. Equality, hashing and text are
 * built field by field over all four strings, so two instances are equal exactly when every field
 * matches.
 */
package app.model2

class Attachment3(  val url: String,
                    val mimeType: String,
                    val bucket: String,
                    val key: String)
{
    override fun equals(other: Any?): Boolean
    {
        if (this === other) { return true }
        if (other !is Attachment3) { return false }
        if (this.url != other.url) { return false }
        if (this.mimeType != other.mimeType) { return false }
        if (this.bucket != other.bucket) { return false }
        if (this.key != other.key) { return false }
        return true
    }

    override fun hashCode(): Int
    {
        // Each step multiplies by 31 before adding the next field's hash, so swapping two values
        // such as bucket and key usually changes the result.
        var result = this.url.hashCode()
        result = 31 * result + this.mimeType.hashCode()
        result = 31 * result + this.bucket.hashCode()
        result = 31 * result + this.key.hashCode()
        return result
    }

    override fun toString(): String
    {
        return "Attachment(" +
                 "url=${this.url}, " +
                 "mimeType=${this.mimeType}, " +
                 "bucket=${this.bucket}, " +
                 "key=${this.key})"
    }
}
