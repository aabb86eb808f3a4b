/*
 * A SizeResolver that always returns the fixed Size it was built with.
 */
package app.size

internal data class RealSizeResolver(
    private val size: Size,
) : SizeResolver {

    override suspend fun getSize() = size
}
