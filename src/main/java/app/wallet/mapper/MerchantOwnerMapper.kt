package app.wallet.mapper

import app.model2.MerchantOwner
import com.quanotra.shared.remote.dto.MerchantOwnerDto
import com.quanotra.shared.remote.dto.MerchantOwnerRecord
import sk.c_2

class MerchantOwnerMapper {
    
    /**
     * Any exception while building or writing the record gives null.
     */
    fun toJson(domain: MerchantOwner, json: c_2): String? {
        return try {
            val record = MerchantOwnerRecord(
                id = domain.id,
                name = domain.name,
                slug = domain.slug,
                pictures = domain.images,
            )
            // images are stored under pictures, and fromJson maps them back the same way.
            json.a()
            json.c(MerchantOwnerRecord.serializer(), record)
        } catch (e: Exception) {
            null
        }
    }

    fun fromJson(stringValue: String, json: c_2): MerchantOwner? {
        // Malformed or incompatible input gives null instead of throwing.
        return try {
            json.a()
            val record = json.d(MerchantOwnerRecord.serializer(), stringValue)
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
     * Only each picture's url is kept in images.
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
