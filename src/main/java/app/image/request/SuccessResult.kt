/*
 * Describes a successful image load: the drawable, its request and data source, plus cache keys
 * and two flags. Equality and hashing both cover all seven fields.
 */
package app.image.request

import android.graphics.drawable.Drawable
import app.cache.DataSource
import app.cache.MemoryCacheKey

/**
 * The result of a successful [ImageRequest].
 */
class SuccessResult(
    val drawable: Drawable,
    private val request: ImageRequest,
    val dataSource: DataSource,
    private val memoryCacheKey: MemoryCacheKey?,
    private val diskCacheKey: String?,
    private val isSampled: Boolean,
    private val isPlaceholderCached: Boolean
) : ImageResult() {

    override fun getRequest(): ImageRequest {
        return request
    }

    /**
     * Compares every field, matching hashCode so that equal results always hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is SuccessResult &&
            drawable == other.drawable &&
            request == other.request &&
            dataSource == other.dataSource &&
            memoryCacheKey == other.memoryCacheKey &&
            diskCacheKey == other.diskCacheKey &&
            isSampled == other.isSampled &&
            isPlaceholderCached == other.isPlaceholderCached
    }

    override fun hashCode(): Int {
        // Folds the field hashes in declaration order, multiplying the running value by 31 before
        // each add, so swapping two fields changes the result.
        var result = drawable.hashCode()
        result = 31 * result + request.hashCode()
        result = 31 * result + dataSource.hashCode()
        // A null key adds 0, so two results that both lack a memory key still agree on this step.
        result = 31 * result + (memoryCacheKey?.hashCode() ?: 0)
        result = 31 * result + (diskCacheKey?.hashCode() ?: 0)
        // Boolean.hashCode gives 1231 for true and 1237 for false, so each flag shifts the hash
        // differently.
        result = 31 * result + isSampled.hashCode()
        result = 31 * result + isPlaceholderCached.hashCode()
        return result
    }
}
