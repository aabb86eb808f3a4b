package app.size

/**
 * Gives the size an image is to be loaded at; it may wait until that size is known (a view's
 * layout).
 */
interface SizeResolver {
    suspend fun getSize(): Size
}
