/*
 * Builds the multipart body for a post. It holds the text content plus one binary part per
 * picture, each sent under the same pictures key with its own file name and content type.
 */
package app.forms

import app.model2.Attachment2
import io.ktor.client.request.forms.formData
import io.ktor.http.HeadersBuilder
import io.ktor.http.HttpHeaders

class PostForm
private constructor(
   private val content: String,
   private val pictures: List<Attachment2>
) {
    companion object {
        fun create(content: String, pictures: List<Attachment2>) = PostForm(content, pictures)
    }

    fun toFormData() = formData {
        append("content", content)

        // With an empty list only content is sent; parts follow list order.
        pictures.forEach { picture ->
            val data = picture.byteArray
            val headers = HeadersBuilder()
            headers.append(HttpHeaders.ContentDisposition, "filename=${picture.fileName}")
            headers.append(HttpHeaders.ContentType, picture.mimeType)
            append("pictures", data, headers.build())
        }
    }
}
