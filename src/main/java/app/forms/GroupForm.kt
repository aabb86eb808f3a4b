/*
 * Builds the multipart body for creating a group. It holds a name, the member ids sent as one
 * comma-joined field, a public flag, and an optional image part. create is the only entry point,
 * and toFormData only reads the fields.
 */
package app.forms

import app.model2.Attachment2
import io.ktor.client.request.forms.formData
import io.ktor.http.HeadersBuilder
import io.ktor.http.HttpHeaders

class GroupForm
private constructor(
   private val name: String,
   private val userIds: List<String>,
   private val image: Attachment2?,
   private val isPublic: Boolean
) {
    companion object {
        fun create(name: String, userIds: List<String>, image: Attachment2?, isPublic: Boolean) = GroupForm(name, userIds, image, isPublic)
    }

    fun toFormData() = formData {
        append("name", name)
        // join all userIds into a String separated by the "," divider
        val userIdsString = userIds.joinToString(",")
        // An empty list still sends userIds, but with an empty value; for example, ids a and b
        // become "a,b".
        append("userIds", userIdsString)
        append("public", isPublic)

        if (image != null) {
            val data = image.byteArray
            val headers = HeadersBuilder()
            headers.append(HttpHeaders.ContentDisposition, "filename=${image.fileName}")
            headers.append(HttpHeaders.ContentType, image.mimeType)
            append("image", data, headers.build())
        }
    }
}
