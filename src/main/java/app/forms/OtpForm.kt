package app.forms

import app.model2.Attachment2
import io.ktor.client.request.forms.formData
import io.ktor.http.HeadersBuilder
import io.ktor.http.HttpHeaders

/**
 * Multipart form that trades a one-time code for tokens. A sign-up also carries the new profile:
 * its name, the device position when known, and a picture; null fields are left out.
 */
class OtpForm
private constructor(
    private val otpId: String,
    private val code: String,
    private val name: String?,
    private val latitude: Double?,
    private val longitude: Double?,
    private val picture: Attachment2?
) {
    companion object {
        fun create(otpId: String, code: String) = OtpForm(otpId, code, null, null, null, null)

        fun createSignUp(
            otpId: String,
            code: String,
            name: String,
            latitude: Double?,
            longitude: Double?,
            picture: Attachment2?
        ) = OtpForm(otpId, code, name, latitude, longitude, picture)
    }

    fun toFormData() = formData {
        append("otpId", otpId)
        append("code", code)
        if (name != null) {
            append("name", name)
        }
        if (latitude != null && longitude != null) {
            append("latitude", latitude)
            append("longitude", longitude)
        }
        if (picture != null) {
            val headers = HeadersBuilder()
            headers.append(HttpHeaders.ContentDisposition, "filename=${picture.fileName}")
            headers.append(HttpHeaders.ContentType, picture.mimeType)
            append("picture", picture.byteArray, headers.build())
        }
    }
}
