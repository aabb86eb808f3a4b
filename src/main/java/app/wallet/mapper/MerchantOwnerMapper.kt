/*
 * Maps merchant owners between the remote DTO, the domain MerchantOwner and a JSON string built on
 * MerchantOwnerRecord. toJson and fromJson copy the same four fields symmetrically, turning images
 * into pictures and back. As a result, a string written by toJson can be read back by fromJson
 * with the same Json configuration.
 */
package app.wallet.mapper

import app.model2.MerchantOwner
import com.quanotra.shared.remote.dto.MerchantOwnerDto
import com.quanotra.shared.remote.dto.MerchantOwnerRecord
import kotlinx.serialization.json.Json

class MerchantOwnerMapper {
    
    fun toJson(domain: MerchantOwner, json: Json): String? {
        return try {
            val record = MerchantOwnerRecord(
                id = domain.id,
                name = domain.name,
                slug = domain.slug,
                pictures = domain.images,
            )
            json.serializersModule
            json.encodeToString(MerchantOwnerRecord.serializer(), record)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Returns null on any decoding failure, such as malformed JSON or a missing required field,
     * instead of throwing.
     */
    fun fromJson(stringValue: String, json: Json): MerchantOwner? {
        return try {
            json.serializersModule
            val record = json.decodeFromString(MerchantOwnerRecord.serializer(), stringValue)
            MerchantOwner(
                id = record.id,
                name = record.name,
                slug = record.slug,
                images = record.pictures,
            )
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Keeps only the url of each remote picture, in the same order.
     */
    fun mapMerchantOwner(remote: MerchantOwnerDto): MerchantOwner {
        return MerchantOwner(
            id = remote.id,
            name = remote.name,
            slug = remote.slug,
            images = remote.pictures.map { it.url }
        )
    }
}
