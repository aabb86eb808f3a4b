/*
 * Builds a partial multipart body for updating a group. Every field is nullable, and only non-null
 * ones become parts, so a null field is left out of the request. Member ids are comma-joined as
 * one field, and the image is sent as a binary part with its own file name and type.
 */
package app.forms

import app.model2.Attachment2
import io.ktor.client.request.forms.formData
import io.ktor.http.HeadersBuilder
import io.ktor.http.HttpHeaders

class GroupUpdateForm
private constructor(
    private val name: String?,
    private val userIds: List<String>?,
    private val image: Attachment2?,
    private val isPublic: Boolean?
) {
    companion object {
        fun create(name: String?, userIds: List<String>?, image: Attachment2?, isPublic: Boolean?)
            = GroupUpdateForm(name, userIds, image, isPublic)
    }

    fun toFormData() = formData {
        if (name != null) {
            append("name", name)
        }

        // A non-null empty list is still sent as an empty userIds value, unlike null, which omits
        // the field.
        if (userIds != null) {
            // join all userIds into a String of userIds separated by the "," divider
            val userIdsString = userIds.joinToString(",")
            append("userIds", userIdsString)
        }

        if (isPublic != null) {
            append("public", isPublic)
        }

        if (image != null) {
            val data = image.byteArray
            val headers = HeadersBuilder()
            headers.append(HttpHeaders.ContentDisposition, "filename=${image.fileName}")
            headers.append(HttpHeaders.ContentType, image.mimeType)
            append("image", data, headers.build())
        }
    }
}
