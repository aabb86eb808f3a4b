/*
 * Converts attachments between the domain Attachment3 and the remote AttachmentDto by copying url,
 * mimeType, bucket and key field for field. It can also serialize a DTO to a JSON string using a
 * Json instance supplied by the caller.
 */
package app.wallet.mapper

import app.model2.Attachment3
import com.quanotra.shared.remote.dto.AttachmentDto
import kotlinx.serialization.json.Json

class AttachmentMapper {
    
    fun toRemote(domainAttachment: Attachment3): AttachmentDto {
        return AttachmentDto(
            url = domainAttachment.url,
            mimeType = domainAttachment.mimeType,
            bucket = domainAttachment.bucket,
            key = domainAttachment.key
        )
    }
    
    fun toDomain(remoteAttachment: AttachmentDto): Attachment3 {
        return Attachment3(
            url = remoteAttachment.url,
            mimeType = remoteAttachment.mimeType,
            bucket = remoteAttachment.bucket,
            key = remoteAttachment.key
        )
    }
    
    /**
     * Returns null when encoding fails instead of letting the exception reach the caller.
     */
    fun toJson(remoteAttachment: AttachmentDto, json: Json): String? {
        return try {
            json.serializersModule
            json.encodeToString(AttachmentDto.serializer(), remoteAttachment)
        } catch (e: Exception) {
            null
        }
    }
}
